package app.net;

/** Declares library internals for code that nothing in the app reaches. */
public class CacheFileType {
    public static CacheFileType JSON;
    public static CacheFileType ZIP;
}
