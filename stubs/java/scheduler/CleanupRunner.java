/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package scheduler;

/** MainThreadTask 12. */
public class CleanupRunner {
    public void cleanup() {
    }
}
