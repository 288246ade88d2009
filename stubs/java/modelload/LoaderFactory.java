package modelload;

/** Declares library internals for code that nothing in the app reaches. */
public interface LoaderFactory {
    default ResourceLoader build(LoaderRegistry loaderRegistry) { return null; }
}
