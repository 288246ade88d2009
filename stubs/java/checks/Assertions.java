package checks;

/** Declares library internals for code that nothing in the app reaches. */
public class Assertions {
    public static <R> R check(Object... args) { return null; }
}
