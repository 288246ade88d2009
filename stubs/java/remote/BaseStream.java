package remote;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class BaseStream {
    public <R> R isStarted(Object... args) { return null; }
    public <R> R close(Object... args) { return null; }
}
