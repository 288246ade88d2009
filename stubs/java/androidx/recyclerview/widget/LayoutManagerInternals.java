/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package androidx.recyclerview.widget;

/** RecyclerView.LayoutManager: F child at, p width, q height, L/M/N/J decorated left/right/top/bottom. */
public class LayoutManagerInternals {
    public int p;
    public int q;

    public android.view.View F(int index) {
        return null;
    }

    /**
     * All four padding getters give 0, unlike LayoutManager's, which report the RecyclerView's
     * padding.
     */
    public int getPaddingLeft() {
        return 0;
    }

    public int getPaddingRight() {
        return 0;
    }

    public int getPaddingTop() {
        return 0;
    }

    public int getPaddingBottom() {
        return 0;
    }

    public static int L(android.view.View view) {
        return 0;
    }

    public static int M(android.view.View view) {
        return 0;
    }

    public static int N(android.view.View view) {
        return 0;
    }

    public static int J(android.view.View view) {
        return 0;
    }
}
