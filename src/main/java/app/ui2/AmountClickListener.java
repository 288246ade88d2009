/*
 * Preset-amount button handler: on click it writes its stored integer into the transfer screen's
 * amount field, e.g. 50000 becomes the text "50000".
 */
package app.ui2;

import android.view.View;

import com.v38s.TransferActivity;

public final class AmountClickListener implements View.OnClickListener {
    public final TransferActivity activity;
    public final int amount;

    public AmountClickListener(TransferActivity activity, int amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public final void onClick(View view) {
        this.activity.amountInput.setText(String.valueOf(this.amount));
    }
}
