package handlers;

/** Declares library internals for code that nothing in the app reaches. */
public class ExecutorGuard {
    public <R> R scheduleNext(Object... args) { return null; }
}
