/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package i1;

/** Glide BitmapTransformation (AppRequestBuilder/AppRequestOptions). */
public class e_2 {
}
