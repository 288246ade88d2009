/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package menus;

public interface MenuCallback {
    boolean onMenuItemSelected(MenuTree menu, android.view.MenuItem item);

    void onMenuChanged(MenuTree menu);
}
