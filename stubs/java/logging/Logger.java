package logging;

/** Declares library internals for code that nothing in the app reaches. */
public class Logger {
    public static <R> R error(Object... args) { return null; }
    public static <R> R debug(Object... args) { return null; }
    public static <R> R warning(Object... args) { return null; }
}
