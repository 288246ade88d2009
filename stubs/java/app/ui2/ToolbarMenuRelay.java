/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package app.ui2;

/** Toolbar's internal ActionMenuView item-click listener. */
public class ToolbarMenuRelay {
    public Object toolbar;
}
