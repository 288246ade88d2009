/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package androidx.fragment.app;

/** A menu provider entry of FragmentManager. */
public class MenuProviderEntry {
    public static class Provider {
        public boolean o(android.view.MenuItem item) {
            return false;
        }

        public void s(Object menu) {
        }
    }

    public Provider a;
}
