package engine;

/** Declares library internals for code that nothing in the app reaches. */
public class CachedResource {
    public <R> R getSize(Object... args) { return null; }
}
