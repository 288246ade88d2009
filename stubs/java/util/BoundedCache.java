package util;

/** Declares library internals for code that nothing in the app reaches. */
public class BoundedCache {
    public int sizeOf(Object obj) { return 0; }
    public void onItemEvicted(Object key, Object value) { }
    public BoundedCache(Object... args) { }
}
