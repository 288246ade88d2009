package priority;

/** Declares library internals for code that nothing in the app reaches. */
public class Priority {
    public static Object DEFAULT;
    public static Object HIGHEST;
    public static Object VERY_LOW;
    /**
     * In this stub values() returns null and the three constants are Object fields left null,
     * unlike the Java enum it imitates, whose values() returns an array of all its constants.
     */
    public static Priority[] values(Object... args) { return null; }
}
