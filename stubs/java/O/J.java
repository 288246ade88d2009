/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package O;

/** ViewCompat. */
public final class J {
    public static java.util.WeakHashMap<android.view.View, Object> a = new java.util.WeakHashMap<>();
}
