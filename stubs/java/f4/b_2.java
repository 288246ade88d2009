/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package f4;

/** Firebase Provider. */
public interface b_2 {
    Object get();
}
