/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package androidx.profileinstaller;

public abstract class ProfileInstallReceiver extends android.content.BroadcastReceiver {
}
