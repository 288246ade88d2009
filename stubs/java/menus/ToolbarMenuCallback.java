/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package menus;

/** Toolbar menu-builder callback. */
public interface ToolbarMenuCallback {
    void o(menus.MenuBuilder menu);
}
