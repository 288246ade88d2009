package app.net;

import android.content.Context;

import viewcompat.WindowInsetsWrapper;

/** Declares library internals (Material / CoordinatorLayout view state) for code that nothing in the app reaches. */
public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public WindowInsetsWrapper mLastInsets;
    public boolean mDrawStatusBarBackground;

    public CoordinatorLayout(Context context) { super(context); }
}
