/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package Z0;

/** Glide Option.CacheKeyUpdater. */
public interface f_2 {
    void e(byte[] keyBytes, Object value, java.security.MessageDigest digest);
}
