/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package t1;

/** Glide signature Key (AppRequestBuilder/AppRequestOptions.y). */
public class b_2 {
}
