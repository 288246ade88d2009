package common;

/** Declares library internals for code that nothing in the app reaches. */
public class Logging {
    public static <R> R logd(Object... args) { return null; }
}
