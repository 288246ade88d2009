package androidx.lifecycle;

/** Declares library internals for code that nothing in the app reaches. */
public class LiveDataInternals {
    public static Object a;
    public static Object f;
    public static Object k;
    public static <R> R i(Object... args) { return null; }
}
