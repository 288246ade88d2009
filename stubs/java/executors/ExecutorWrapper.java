package executors;

/** Declares library internals for code that nothing in the app reaches. */
public class ExecutorWrapper {
    public ExecutorWrapper(Object... args) { }
}
