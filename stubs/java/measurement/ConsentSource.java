/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package measurement;

public enum ConsentSource {
    TCF, API, MANIFEST, INITIALIZATION, UNSET;

    public final int code = ordinal();
}
