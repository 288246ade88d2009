/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package menus;

/** AppCompat ActionMenuPresenter: c menu, e callback, f overflow showing. */
public class ActionMenuPresenter {
    public menus.MenuBuilder c;
    public menus.MenuPresenterCallback e;

    public boolean f() {
        return false;
    }
}
