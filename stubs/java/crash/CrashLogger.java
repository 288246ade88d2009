package crash;

/** Declares library internals for code that nothing in the app reaches. */
public class CrashLogger {
    public static <R> R debug(Object... args) { return null; }
}
