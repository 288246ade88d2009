package app.dispatch;

import android.view.View;

import drag.DragHelper;

import java.lang.ref.WeakReference;

/** Declares library internals (private state of the library class) for code that nothing in the app reaches. */
public class BottomSheetBehavior extends com.google.android.material.bottomsheet.BottomSheetBehavior<View> {
    public DragHelper M;
    public int L;
    public WeakReference U;

    public void J(int state) { }
}
