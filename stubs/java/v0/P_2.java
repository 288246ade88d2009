/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package v0;

/** RecyclerView.LayoutParams. */
public class P_2 extends android.view.ViewGroup.MarginLayoutParams {
    public P_2(int width, int height) {
        super(width, height);
    }
}
