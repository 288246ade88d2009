/*
 * Click handler for PerbankanTrf, whose mode selects the action. 0 goes back, 1 to 4 put preset
 * amounts of 50 000, 200 000, 500 000 and 700 000 rupiah into the amount field, and any other mode
 * shows a dialog built from tmpdialog1.
 */
package app.ui2;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.v38s.PerbankanTrf;
import com.v38s.R;

public final class TransferClickListener implements View.OnClickListener {

    public final int mode;

    public final PerbankanTrf trf;

    public TransferClickListener(final PerbankanTrf trf, final int mode) {
        this.mode = mode;
        this.trf = trf;
    }

    @Override
    public final void onClick(@NonNull final View view) {
        final PerbankanTrf trf = this.trf;
        switch (mode) {
            case 0:
                trf.onBackPressed();
                break;
            case 1:
                // The presets already use the "Rp " plus dot-grouped form that
                // CurrencyFormatWatcher writes. If that watcher is on the field, stripping gives,
                // for example, 50000, and the same text is written back.
                trf.amountInput.setText("Rp 50.000");
                break;
            case 2:
                trf.amountInput.setText("Rp 200.000");
                break;
            case 3:
                trf.amountInput.setText("Rp 500.000");
                break;
            case 4:
                trf.amountInput.setText("Rp 700.000");
                break;
            default:
                // The dialog holds only the inflated view and no builder buttons.
                final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(trf);
                final View dialogView = trf.getLayoutInflater().inflate(
                    R.layout.tmpdialog1, null
                );
                builder.setView(dialogView);
                builder.create().show();
                break;
        }
    }
}
