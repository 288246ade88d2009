/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package recycling;

public class ItemLayoutParams extends android.view.ViewGroup.MarginLayoutParams {
    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
