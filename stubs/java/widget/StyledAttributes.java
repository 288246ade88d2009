/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package widget;

/** AppCompat TintTypedArray (ViewHelper). */
public class StyledAttributes {
    public Object typedArray;

    /**
     * Always null here, while AppCompat's TintTypedArray returns the attribute's color list when
     * the attribute is set.
     */
    public android.content.res.ColorStateList getColorStateList(int index) {
        return null;
    }
}
