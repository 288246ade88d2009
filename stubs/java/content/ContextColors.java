package content;

/** Declares library internals for code that nothing in the app reaches. */
public class ContextColors {
    public static <R> R getColor(Object... args) { return null; }
}
