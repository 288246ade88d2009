package graphics;

/** Declares library internals for code that nothing in the app reaches. */
public class InsetValues {
    public static <R> R of(Object... args) { return null; }
}
