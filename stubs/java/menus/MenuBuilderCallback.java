/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package menus;

/** AppCompat MenuBuilder.Callback. */
public interface MenuBuilderCallback {
    boolean p(MenuBuilder menu, android.view.MenuItem item);

    void o(MenuBuilder menu);
}
