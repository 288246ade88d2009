/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package appbar;
import viewcompat.WindowInsetsCompatInternals;

/** CollapsingToolbarLayout's last insets C. */
public class CollapsingToolbarInternals extends android.view.View {
    public WindowInsetsCompatInternals C;

    public CollapsingToolbarInternals(android.content.Context context) {
        super(context);
    }
}
