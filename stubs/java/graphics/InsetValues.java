package graphics;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class InsetValues {
    public static <R> R of(Object... args) { return null; }
}
