/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package futures;

/** androidx.concurrent AbstractResolvableFuture piece (ViewHelper). */
public class PendingTask {
}
