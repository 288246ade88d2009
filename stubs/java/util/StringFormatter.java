package util;

/** Declares library internals for code that nothing in the app reaches. */
public class StringFormatter {
    public static <R> R join(Object... args) { return null; }
    public static Object timestampBehavior;
}
