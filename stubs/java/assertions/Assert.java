package assertions;

/** Declares library internals for code that nothing in the app reaches. */
public class Assert {
    public static <R> R fail(Object... args) { return null; }
    public static boolean hardAssert(Object... args) { return false; }
}
