package loaders;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public interface LoaderFactory {
    default DataLoader createLoader(MultiLoaderFactory multiLoaderFactory) { return null; }
}
