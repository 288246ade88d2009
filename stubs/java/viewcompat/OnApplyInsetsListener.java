package viewcompat;

import android.view.View;

/** Declares library internals for code that nothing in the app reaches. */
public interface OnApplyInsetsListener {
    default WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) { return null; }
}
