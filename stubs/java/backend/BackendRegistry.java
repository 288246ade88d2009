package backend;

/** Declares library internals for code that nothing in the app reaches. */
public class BackendRegistry {
    public <R> R get(Object... args) { return null; }
}
