/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package glide;

/** Glide (used by the app's generated Glide API, AppRequestManager/AppRequestBuilder). */
public class Glide {
}
