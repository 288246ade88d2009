/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package O;

/** OnApplyWindowInsetsListener. */
public interface o_2 {
    f0_2 j(android.view.View view, f0_2 insets);
}
