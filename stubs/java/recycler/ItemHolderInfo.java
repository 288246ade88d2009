/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package recycler;

/** ItemAnimator.ItemHolderInfo: b left, c top. */
public class ItemHolderInfo {
    public int b;
    public int c;
}
