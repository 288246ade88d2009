package enums;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class EnumOps {
    public static boolean matches(Object... args) { return false; }
}
