package enums;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class EnumCompare {
    public static boolean matches(Object... args) { return false; }
    public static <R> R ordinalOf(Object... args) { return null; }
}
