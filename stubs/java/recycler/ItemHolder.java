/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package recycler;

public class ItemHolder {
    public int position;
    public android.view.View itemView;

    public boolean isRemoved() {
        return false;
    }

    public boolean shouldIgnore() {
        return false;
    }

    public void addFlags(int flags) {
    }

    public void offsetPosition(int offset, boolean applyToPreLayout) {
    }
}
