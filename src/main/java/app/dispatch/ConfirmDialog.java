/*
 * Adds plain public fields to Material's BottomSheetDialog and otherwise behaves exactly like the
 * parent, since only a constructor is declared.
 */
package app.dispatch;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom-sheet confirmation dialog of the purchase screens (Material's BottomSheetDialog).
 * The public fields mirror the dialog's own state for the library code that reads it
 * (ClickActionListener 0, ObjectAdapter 1); the app itself only uses the dialog's methods.
 */
public class ConfirmDialog extends BottomSheetDialog {
    /**
     * These fields start as true, true and false. Calling setCancelable or
     * setCanceledOnTouchOutside on the dialog does not change them, since no such override is
     * declared here.
     */
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public boolean canceledOnTouchOutsideSet;
    public BottomSheetBehavior behavior;
    public FrameLayout container;
    public InsetsSheetCallback edgeCallback;

    public ConfirmDialog(Context context) {
        super(context);
    }
}
