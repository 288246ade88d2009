/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package menus;

/** AppCompat MenuPresenter.Callback. */
public interface MenuPresenterCallback {
    void a(MenuBuilder menu, boolean allMenusAreClosing);

    boolean l(MenuBuilder subMenu);
}
