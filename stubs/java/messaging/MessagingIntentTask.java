/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package messaging;

/** FirebaseMessaging's WithinAppServiceConnection.BindRequest (MainThreadTask 10). */
public class MessagingIntentTask {
    public android.content.Intent intent;
    public com.google.android.gms.tasks.TaskCompletionSource source;
}
