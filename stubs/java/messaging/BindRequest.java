/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package messaging;

/** FCM bind request: b its task source. */
public class BindRequest {
    public final com.google.android.gms.tasks.TaskCompletionSource<Void> b = new com.google.android.gms.tasks.TaskCompletionSource<>();
}
