/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package M3;

public class s_2 {
}
