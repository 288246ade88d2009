package remote;

/** Declares library internals for code that nothing in the app reaches. */
public class BaseStream {
    public <R> R isStarted(Object... args) { return null; }
    public <R> R close(Object... args) { return null; }
}
