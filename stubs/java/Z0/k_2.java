/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package Z0;

/** Glide Encoder. */
public class k_2 {
}
