package rx;

/** Declares library internals for code that nothing in the app reaches. */
public class ObserverWrapper {
    public static Object downstream;
}
