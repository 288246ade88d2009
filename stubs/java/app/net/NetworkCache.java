package app.net;

/** Declares library internals for code that nothing in the app reaches. */
public class NetworkCache extends viewcompat.ContentBuilder {
    public <R> R writeTempCacheFile(Object... args) { return null; }
    public java.io.File getNetworkCacheDir(Object... args) { return null; }
    public static String cacheFileName(Object... args) { return null; }
    public NetworkCache(Object... args) { }
}
