/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package analytics;

public class AnalyticsConnector {
    public final java.util.concurrent.ConcurrentHashMap<String, Object> listeners = new java.util.concurrent.ConcurrentHashMap<>();
}
