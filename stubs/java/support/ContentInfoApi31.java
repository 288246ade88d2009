package support;

/** Declares library internals for code that nothing in the app reaches. */
public class ContentInfoApi31 {
    public static <R> R setLinkUri(Object... args) { return null; }
    public static <R> R setFlags(Object... args) { return null; }
    public static <R> R setExtras(Object... args) { return null; }
    public static <R> R newBuilder(Object... args) { return null; }
}
