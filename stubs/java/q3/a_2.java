/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package q3;

public class a_2 {
}
