/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package viewactions;

/** SwipeDismissBehavior: w can-dismiss check, e swipe direction, b dismiss listener. */
public class SwipeDismissInternals<V extends android.view.View> {
    public interface Listener {
        void onDismiss(android.view.View view);
    }

    public int e;
    public Listener b;

    /**
     * Always false here, while Material's SwipeDismissBehavior can-dismiss check returns true by
     * default.
     */
    public boolean w(android.view.View view) {
        return false;
    }
}
