package remote;

/** Declares library internals for code that nothing in the app reaches. */
public class StreamError {
    public static Object Error;
    public static Object Initial;
}
