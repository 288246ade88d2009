package display;

/** Declares library internals for code that nothing in the app reaches. */
public class DisplayLog {
    public static <R> R info(Object... args) { return null; }
    public static <R> R pair(Object... args) { return null; }
}
