package enums;

/** Declares library internals for code that nothing in the app reaches. */
public class EnumCompare {
    public static boolean matches(Object... args) { return false; }
    public static <R> R ordinalOf(Object... args) { return null; }
}
