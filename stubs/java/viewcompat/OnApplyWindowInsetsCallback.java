/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package viewcompat;

/** OnApplyWindowInsetsListener. */
public interface OnApplyWindowInsetsCallback {
    WindowInsetsCompatInternals j(android.view.View view, WindowInsetsCompatInternals insets);
}
