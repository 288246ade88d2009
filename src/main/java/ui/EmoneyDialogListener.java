/*
 * Dismisses the dialog first, then either retries the purchase or closes the screen, depending on
 * kind.
 */
package ui;

import android.content.DialogInterface;

import com.v38s.EmoneyProses;

/**
 * Buttons of the EmoneyProses "request failed" dialog. Kind 0 ("Coba Lagi") sends the purchase
 * again; kind 1 ("Tutup") closes the screen.
 */
public final class EmoneyDialogListener implements DialogInterface.OnClickListener {
    public final EmoneyProses proses;
    public final int kind;

    public EmoneyDialogListener(EmoneyProses proses, int kind) {
        this.proses = proses;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Every kind other than 0 closes the screen, not only 1.
        if (kind == 0) {
            proses.submitPurchase();
        } else {
            proses.finish();
        }
    }
}
