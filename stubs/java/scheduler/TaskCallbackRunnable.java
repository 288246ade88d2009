/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package scheduler;

/** MainThreadTask's default mode. */
public class TaskCallbackRunnable implements Runnable {
    public TaskCallbackRunnable(DelayedCallRunner runner, int mode) {
    }

    @Override
    public void run() {
    }
}
