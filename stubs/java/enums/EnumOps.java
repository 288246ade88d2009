package enums;

/** Declares library internals for code that nothing in the app reaches. */
public class EnumOps {
    public static boolean matches(Object... args) { return false; }
}
