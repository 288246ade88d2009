/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package O;

/** CollapsingToolbarLayout's last insets C. */
public class CollapsingToolbarInternals extends android.view.View {
    public f0_2 C;

    public CollapsingToolbarInternals(android.content.Context context) {
        super(context);
    }
}
