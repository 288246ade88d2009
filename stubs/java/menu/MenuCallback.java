package menu;

import android.view.MenuItem;

/** Declares library internals for code that nothing in the app reaches. */
public interface MenuCallback {
    default boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) { return false; }
    default void onMenuModeChange(MenuModel menu) { }
}
