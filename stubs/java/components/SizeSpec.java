package components;

import android.view.ViewGroup;

/** Declares library internals for code that nothing in the app reaches. */
public interface SizeSpec {
    default ViewGroup.LayoutParams getLayoutParams() { return null; }
    default int getHeight() { return 0; }
    default int getWidth() { return 0; }
    default int getPaddingEnd() { return 0; }
    default int getPaddingStart() { return 0; }
}
