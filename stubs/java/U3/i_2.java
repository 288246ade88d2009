/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package U3;

/** Glide request listener type (AppRequestBuilder.F). */
public class i_2 {
}
