/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package core;

public class EventLogger {
    public void logEvent(String origin, String name, android.os.Bundle params, boolean a, boolean b, long timeMillis) {
    }
}
