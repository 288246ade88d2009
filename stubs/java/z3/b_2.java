/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package z3;

/** Encoding failure. */
public class b_2 extends Exception {
}
