/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package viewsupport;

public final class ViewCompatCache {
    public static java.util.WeakHashMap<android.view.View, Object> viewMap = new java.util.WeakHashMap<>();
}
