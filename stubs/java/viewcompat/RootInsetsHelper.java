package viewcompat;

/** Declares library internals for code that nothing in the app reaches. */
public class RootInsetsHelper {
    public static <R> R getRootInsets(Object... args) { return null; }
}
