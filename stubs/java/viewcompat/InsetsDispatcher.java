package viewcompat;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class InsetsDispatcher {
    public static <R> R onApplyWindowInsets(Object... args) { return null; }
}
