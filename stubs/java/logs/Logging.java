package logs;

/** Declares library internals for code that nothing in the app reaches. */
public class Logging {
    public static <R> R debug(Object... args) { return null; }
}
