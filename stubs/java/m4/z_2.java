/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package m4;

/** FCM WakeLockHolder. */
public final class z_2 {
    public static void b(android.content.Intent intent) {
    }
}
