package remote;

/** Declares library internals for code that nothing in the app reaches. */
public class StreamTask {
    public <R> R run(Object... args) { return null; }
}
