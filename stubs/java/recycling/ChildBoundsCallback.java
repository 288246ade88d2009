/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package recycling;

public interface ChildBoundsCallback {
    android.view.View getChildView(int index);

    int getTopSpacing(android.view.View view);

    int getBottomSpacing(android.view.View view);

    int getAvailableHeight();

    int getTopPadding();
}
