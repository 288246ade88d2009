/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package q1;

/** Glide RequestOptions. */
public class e_2 extends a_2 {
}
