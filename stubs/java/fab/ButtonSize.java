package fab;

import android.view.ViewGroup;

/** Declares library internals for code that nothing in the app reaches. */
public interface ButtonSize {
    default int getCollapsedWidth() { return 0; }
    default int getCollapsedHeight() { return 0; }
    default int getPaddingEnd() { return 0; }
    default int getPaddingStart() { return 0; }
    default ViewGroup.LayoutParams createLayoutParams() { return null; }
}
