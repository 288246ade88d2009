/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package shape;

/** MaterialShapeDrawable's state (ViewHelper). */
public class CardState {
    public scroll.ScrollInfo scrollInfo;
    public float scrollOffset;
}
