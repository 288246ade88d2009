/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package retrofit2;

/** Response. */
public class O_2 {
}
