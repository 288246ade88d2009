/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package measurement;

/** Measurement event logger. */
public class EventLogger {
    public void B(long timeMillis, Object value, String origin, String name) {
    }

    public void y(String origin, String name, android.os.Bundle params, long timeMillis) {
    }
}
