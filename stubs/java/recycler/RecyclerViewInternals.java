/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package recycler;

/** The internals of RecyclerView: child helper e, recycler b, state i0, layout o, flags l0/m0, item animator N. */
public class RecyclerViewInternals extends android.view.View {
    public static class Children {
        public java.util.ArrayList<android.view.View> hiddenViews = new java.util.ArrayList<>();

        public int getChildCount() {
            return 0;
        }

        public android.view.View getChildAt(int index) {
            return null;
        }
    }

    public static class Cache {
        public java.util.ArrayList<Object> cachedViews = new java.util.ArrayList<>();

        public void recycleCachedViewAt(int index) {
        }

        public void j(Object holder) {
        }
    }

    public static class State {
        public boolean f;
    }

    public static class Layout {
        public void h0(int start, int count) {
        }

        public void k0(int start, int count) {
        }

        public void m0(RecyclerViewInternals view, int start, int count) {
        }

        public void j0(int from, int to) {
        }
    }

    public Children e;
    public Cache b;
    public State i0;
    public Layout o;
    public boolean l0;
    public boolean m0;
    public Object N;

    public void T() {
    }

    public void f(Object holder) {
    }

    public RecyclerViewInternals(android.content.Context context) {
        super(context);
    }

    public android.view.View getChildAt(int index) {
        return null;
    }

    public void removeViewAt(int index) {
    }

    public void o(android.view.View child) {
    }

    public static ItemHolder J(android.view.View view) {
        return null;
    }
}
