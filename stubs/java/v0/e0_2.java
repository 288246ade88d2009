/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package v0;

/** RecyclerView.ViewHolder: a item view, n set recyclable, h is removed. */
public class e0_2 {
    public android.view.View a;

    public void n(boolean recyclable) {
    }

    public boolean h() {
        return false;
    }
}
