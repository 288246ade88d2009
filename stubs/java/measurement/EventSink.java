/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package measurement;

public interface EventSink {
    void logEvent(String origin, String name, android.os.Bundle params);
}
