package common;

/** Declares library internals for code that nothing in the app reaches. */
public class LoadCallback {
    public <R> R onFailed(Object... args) { return null; }
}
