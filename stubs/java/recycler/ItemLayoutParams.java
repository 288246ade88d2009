/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package recycler;

public class ItemLayoutParams extends android.view.ViewGroup.MarginLayoutParams {
    public boolean insetsDirty;

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
