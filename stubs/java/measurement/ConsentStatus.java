/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package measurement;

/** Measurement consent status. */
public enum ConsentStatus {
    UNINITIALIZED
}
