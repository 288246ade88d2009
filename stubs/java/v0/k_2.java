/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package v0;

/** DefaultItemAnimator: g animate move, l reset, i pending additions, h pending moves. */
public class k_2 {
    public java.util.ArrayList<Object> i = new java.util.ArrayList<>();
    public java.util.ArrayList<Object> h = new java.util.ArrayList<>();

    public boolean g(e0_2 holder, int fromX, int fromY, int toX, int toY) {
        return false;
    }

    public void l(e0_2 holder) {
    }
}
