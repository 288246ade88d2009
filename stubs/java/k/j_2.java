/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package k;

/** AppCompat ActionMenuPresenter: c menu, e callback, f overflow showing. */
public class j_2 {
    public j.l_2 c;
    public j.w_2 e;

    public boolean f() {
        return false;
    }
}
