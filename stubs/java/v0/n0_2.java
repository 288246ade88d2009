/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package v0;

/** RecyclerView ViewBoundsCheck.Callback (horizontal). */
public interface n0_2 {
    int f();

    int k(android.view.View view);

    android.view.View s(int index);

    int w();

    int x(android.view.View view);
}
