/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package analytics;

public interface EventNamesHandle {
    void onTriggerEventsUpdated(java.util.Set<?> names);
}
