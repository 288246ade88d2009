/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package j;

/** AppCompat SubMenuBuilder: B parent menu, C item. */
public class D_2 extends l_2 {
    public l_2 B;
    public Object C;
}
