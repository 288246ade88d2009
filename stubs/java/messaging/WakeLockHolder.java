/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package messaging;

/** FCM WakeLockHolder. */
public final class WakeLockHolder {
    public static void b(android.content.Intent intent) {
    }
}
