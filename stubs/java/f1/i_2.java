/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package f1;

/** Glide model type of a load overload (AppRequestManager.q). */
public class i_2 {
}
