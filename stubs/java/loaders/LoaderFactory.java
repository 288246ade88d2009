package loaders;

/** Declares library internals for code that nothing in the app reaches. */
public interface LoaderFactory {
    default DataLoader createLoader(MultiLoaderFactory multiLoaderFactory) { return null; }
}
