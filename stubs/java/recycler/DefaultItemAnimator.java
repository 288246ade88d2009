/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package recycler;

/** DefaultItemAnimator: g animate move, l reset, i pending additions, h pending moves. */
public class DefaultItemAnimator {
    public java.util.ArrayList<Object> i = new java.util.ArrayList<>();
    public java.util.ArrayList<Object> h = new java.util.ArrayList<>();

    public boolean g(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        return false;
    }

    public void l(ViewHolder holder) {
    }
}
