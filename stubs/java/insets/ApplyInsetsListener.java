/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package insets;

public interface ApplyInsetsListener {
    WindowInsetsState onApplyWindowInsets(android.view.View view, WindowInsetsState insets);
}
