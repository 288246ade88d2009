/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package shape;

/** MaterialShapeDrawable (ViewHelper). */
public class ViewHolderGroup {
    public CardState state;

    public void updateOffset() {
    }
}
