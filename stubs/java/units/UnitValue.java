package units;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class UnitValue {
    public static Object INSTANCE;
}
