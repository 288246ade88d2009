/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package scheduler;

/** A scheduled handle (MainThreadTask 11). */
public class PendingTaskHolder {
    public tasks.TaskHolder task;
    public Object scheduled;
}
