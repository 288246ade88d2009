package access;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class AccessibilityHelper {
    public static <R> R recommendedTimeout(Object... args) { return null; }
}
