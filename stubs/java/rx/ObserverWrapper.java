package rx;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class ObserverWrapper {
    public static Object downstream;
}
