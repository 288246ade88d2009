package engine;

/** Declares library internals for code that nothing in the app reaches. */
public class ResourceEngine {
    public ResourceEngine recycler;
    public void recycle(Object... args) { }
}
