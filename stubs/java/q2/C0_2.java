/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package q2;

/** Measurement consent status. */
public enum C0_2 {
    UNINITIALIZED
}
