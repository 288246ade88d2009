/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package retrofit2;

public class CallCancelCompletableFuture extends java.util.concurrent.CompletableFuture<Object> {
    /**
     * The call is dropped here and CompletableFuture's own cancel is kept, whereas Retrofit's
     * version cancels the wrapped call when cancelled with mayInterruptIfRunning set.
     */
    public CallCancelCompletableFuture(Object call) {
    }
}
