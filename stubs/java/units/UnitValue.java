package units;

/** Declares library internals for code that nothing in the app reaches. */
public class UnitValue {
    public static Object INSTANCE;
}
