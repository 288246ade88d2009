/*
 * Handles MyRep dialog button clicks by mode. Mode 0 keeps the result panel shown and re-enables
 * the inputs, and mode 1 hides the panel and re-enables them. Any other mode clears the form and
 * the stored inquiry state and hides the panel.
 */
package app.ui2;

import android.content.DialogInterface;
import android.view.View;

import com.v38s.MyRepActivity;

public final class MyRepDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MyRepActivity activity;

    public MyRepDialogClickListener(MyRepActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                MyRepActivity act = this.activity;
                act.resultLayout.setVisibility(View.VISIBLE);
                act.setInputsEnabled(true);
                break;
            }
            case 1: {
                MyRepActivity act = this.activity;
                act.resultLayout.setVisibility(View.GONE);
                act.setInputsEnabled(true);
                break;
            }
            default: {
                MyRepActivity act = this.activity;
                act.customerNumberInput.setText("");
                act.customerNameInput.setText("");
                act.pinInput.setText("");
                // Emptying refId and zeroing invoiceTotal makes the pay click in
                // WifiBillClickListener refuse to pay until a new inquiry is made.
                act.refId = "";
                act.invoiceTotal = 0;
                act.pendingData = "";
                act.resultLayout.setVisibility(View.GONE);
            }
        }
    }
}
