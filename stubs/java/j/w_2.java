/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package j;

/** AppCompat MenuPresenter.Callback. */
public interface w_2 {
    void a(l_2 menu, boolean allMenusAreClosing);

    boolean l(l_2 subMenu);
}
