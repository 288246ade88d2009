/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package glide;

/** Glide request listener type (AppRequestBuilder.F). */
public class RequestListener {
}
