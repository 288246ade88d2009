/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package tasks;

/** The state of a TaskHolder (MainThreadTask 11). */
public class TaskState {
    public boolean cancelled;
    public boolean finished;
}
