/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package m4;

/** FCM bind request: b its task source. */
public class B_2 {
    public final com.google.android.gms.tasks.TaskCompletionSource<Void> b = new com.google.android.gms.tasks.TaskCompletionSource<>();
}
