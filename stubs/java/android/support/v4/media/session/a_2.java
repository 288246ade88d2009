package android.support.v4.media.session;

/** Declares library internals for code that nothing in the app reaches. */
public class a_2 {
    public static <R> R l(Object... args) { return null; }
    public static <R> R q(Object... args) { return null; }
    public static <R> R n(Object... args) { return null; }
    public static <R> R m(Object... args) { return null; }
    public static void j(Object... args) { }
}
