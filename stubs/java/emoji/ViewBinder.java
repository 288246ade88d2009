package emoji;

/** Declares library internals for code that nothing in the app reaches. */
public class ViewBinder {
    public static <R> R createFontConfig(Object... args) { return null; }
}
