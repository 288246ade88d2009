/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package G4;

/** ItemAnimator.ItemHolderInfo: b left, c top. */
public class a_2 {
    public int b;
    public int c;
}
