/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package measurement;

public class MeasurementService {
    public Object owner;
    public MeasurementRuntime runtime;

    public android.os.Handler scheduler() {
        return null;
    }
}
