package viewcompat;

/** Declares library internals for code that nothing in the app reaches. */
public class InsetsDispatcher {
    public static <R> R onApplyWindowInsets(Object... args) { return null; }
}
