/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package b1;

/** Glide DiskCacheStrategy (AppRequestBuilder/AppRequestOptions.f). */
public class m_2 {
}
