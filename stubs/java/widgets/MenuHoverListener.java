/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package widgets;

public interface MenuHoverListener {
    void dispatchNextItem(menus.MenuTree menu, menus.MenuEntry item);

    void onMenuClosed(menus.MenuTree menu, android.view.MenuItem item);
}
