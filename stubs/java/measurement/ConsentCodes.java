/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package measurement;

public final class ConsentCodes {
    public static ConsentStatus e(char code) {
        return ConsentStatus.UNINITIALIZED;
    }
}
