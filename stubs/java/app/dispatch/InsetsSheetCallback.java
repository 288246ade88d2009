package app.dispatch;

import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import viewcompat.InsetsData;

/** Declares library internals for code that nothing in the app reaches. */
public class InsetsSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public InsetsSheetCallback(View view, InsetsData insets) {
    }

    public void attachWindow(Window window) {
    }

    @Override
    public void onStateChanged(View view, int state) {
    }

    @Override
    public void onSlide(View view, float offset) {
    }
}
