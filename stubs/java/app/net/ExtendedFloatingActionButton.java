package app.net;

import android.content.Context;

/** Declares library internals (Material / CoordinatorLayout view state) for code that nothing in the app reaches. */
public class ExtendedFloatingActionButton extends com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton {
    public int B;
    public int C;

    public ExtendedFloatingActionButton(Context context) { super(context); }

    public int getCollapsedSize() { return 0; }

    public int getCollapsedPadding() { return 0; }
}
