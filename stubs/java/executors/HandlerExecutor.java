package executors;

/** Declares library internals for code that nothing in the app reaches. */
public class HandlerExecutor {
    public HandlerExecutor(Object... args) { }
    public static <R> R execute(Object... args) { return null; }
}
