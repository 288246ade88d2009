/*
 * Closes the AlertDialog it was built with when the view is tapped; every mode dismisses it the
 * same way.
 */
package app.ui2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.v38s.PerbankanActivity;
import com.v38s.PinLoginActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * The dialog to close, which must exist before this listener is attached.
     */
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog alertDialog, int mode) {
        this.mode = mode;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlertDialog shownDialog = this.dialog;
        switch (this.mode) {
            case 0:
                int i2 = PerbankanActivity.DEFAULT_VALUE;
                shownDialog.dismiss();
                return;
            default:
                int i3 = PinLoginActivity.DEFAULT_ARG;
                shownDialog.dismiss();
                return;
        }
    }
}
