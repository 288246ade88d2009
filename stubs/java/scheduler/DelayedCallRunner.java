/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package scheduler;

/** MainThreadTask's default mode. */
public class DelayedCallRunner {
    public android.os.Handler handler;
}
