/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package compat;

/** ViewCompat.UnhandledKeyEventManager (ViewHelper). */
public class ViewKeyTag {
    public static java.util.ArrayList registeredViews;
    public java.util.ArrayList viewsWithListeners;
    public android.util.SparseArray capturedKeys;
    public java.lang.ref.WeakReference lastDispatchedEvent;
}
