/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package viewactions;

public interface ViewAction {
    boolean dismissView(android.view.View view);
}
