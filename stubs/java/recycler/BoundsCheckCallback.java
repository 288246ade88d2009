/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package recycler;

/** RecyclerView ViewBoundsCheck.Callback (horizontal). */
public interface BoundsCheckCallback {
    int f();

    int k(android.view.View view);

    android.view.View s(int index);

    int w();

    int x(android.view.View view);
}
