/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package A4;

/** Gson reflection accessor. */
public class l_2 {
}
