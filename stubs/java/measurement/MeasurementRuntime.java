/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package measurement;

public class MeasurementRuntime {
    public MeasurementLogger logger;

    public static void ensureInitialized(Object part) {
    }
}
