/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package q3;

/** Firebase Auth recaptcha config failure. */
public class o_2 extends Exception {
}
