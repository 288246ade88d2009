/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package tasks;

/** A scheduled task with its state (MainThreadTask 11). */
public class TaskHolder {
    public Object state;

    public void cancel() {
    }
}
