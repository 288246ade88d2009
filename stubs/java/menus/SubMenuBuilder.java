/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package menus;

/** AppCompat SubMenuBuilder: B parent menu, C item. */
public class SubMenuBuilder extends MenuBuilder {
    public MenuBuilder B;
    public Object C;
}
