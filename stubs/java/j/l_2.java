/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package j;

/** AppCompat MenuBuilder: k root menu, c close. */
public class l_2 {
    public l_2 k() {
        return this;
    }

    public void c(boolean allMenusAreClosing) {
    }
}
