/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package y1;

public class i_2 {
}
