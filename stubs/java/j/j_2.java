/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package j;

/** AppCompat MenuBuilder.Callback. */
public interface j_2 {
    boolean p(l_2 menu, android.view.MenuItem item);

    void o(l_2 menu);
}
