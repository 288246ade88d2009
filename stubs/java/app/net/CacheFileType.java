package app.net;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class CacheFileType {
    public static CacheFileType JSON;
    public static CacheFileType ZIP;
}
