/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package insets;

/** The inset fields of Material's AppBarLayout. */
public class AppBarInsets extends android.view.View {
    public WindowInsetsState i;
    public Object x;

    public AppBarInsets(android.content.Context context) {
        super(context);
    }

    /**
     * Always 0 in this stub, while Material's AppBarLayout returns the top system inset from the
     * last insets applied to it.
     */
    public int getTopInset() {
        return 0;
    }
}
