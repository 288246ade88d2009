/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package viewcompat;

/** ViewCompat. */
public final class ViewCompatInternals {
    public static java.util.WeakHashMap<android.view.View, Object> a = new java.util.WeakHashMap<>();
}
