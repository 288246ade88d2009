package emoji;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class ViewBinder {
    public static <R> R createFontConfig(Object... args) { return null; }
}
