/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package menus;

/** AppCompat MenuBuilder: k root menu, c close. */
public class MenuBuilder {
    public MenuBuilder k() {
        return this;
    }

    public void c(boolean allMenusAreClosing) {
    }
}
