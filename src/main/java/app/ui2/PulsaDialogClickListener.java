/*
 * Handles a button of a dialog shown over PulsaProses. Both kinds close the dialog first. Kind 0
 * then calls submitTransaction, and any other kind finishes the activity.
 */
package app.ui2;

import android.content.DialogInterface;

import com.v38s.PulsaProses;

public final class PulsaDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PulsaProses proses;

    public PulsaDialogClickListener(PulsaProses proses, int kind) {
        this.kind = kind;
        this.proses = proses;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                int i = PulsaProses.DEFAULT_FLAGS;
                PulsaProses p = this.proses;
                p.getClass();
                // The dialog is dismissed before submitTransaction runs, so the submission
                // proceeds without the dialog still on screen.
                dialog.dismiss();
                p.submitTransaction();
                break;
            }
            default: {
                int i = PulsaProses.DEFAULT_FLAGS;
                PulsaProses p = this.proses;
                p.getClass();
                // Dismissing before finish keeps the dialog's window from outliving the activity
                // it belongs to.
                dialog.dismiss();
                p.finish();
                break;
            }
        }
    }
}
