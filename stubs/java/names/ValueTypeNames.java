package names;

/** Declares library internals for code that nothing in the app reaches. */
public class ValueTypeNames {
    public static <R> R describe(Object... args) { return null; }
}
