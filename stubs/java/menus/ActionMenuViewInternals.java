/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package menus;

/** ActionMenuView's item-click listener C and menu-builder callback x. */
public class ActionMenuViewInternals {
    public Object C;
    public MenuCallback x;
}
