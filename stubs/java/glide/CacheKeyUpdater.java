/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package glide;

/** Glide Option.CacheKeyUpdater. */
public interface CacheKeyUpdater {
    void e(byte[] keyBytes, Object value, java.security.MessageDigest digest);
}
