/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package recycler;

/** RecyclerView.ViewHolder: a item view, n set recyclable, h is removed. */
public class ViewHolder {
    public android.view.View a;

    public void n(boolean recyclable) {
    }

    public boolean h() {
        return false;
    }
}
