/*
 * Shares one click listener between two unrelated screens, with the action code deciding how the
 * three generic fields are cast. Code 0 is a deposit option card on the convert screen: it clears
 * the old card's stroke, records the deposit and outlines the new card. Any other code belongs to
 * a PIN login dialog: it reads a WhatsApp number and, if present, queues a profile request and
 * closes the dialog.
 */
package app.ui2;

import com.v38s.R;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.text.TextHelper;

import com.google.android.material.card.MaterialCardView;
import com.v38s.ConvertActivity;
import com.v38s.PinLoginActivity;
import com.v38s.models.DepositoDetail;

import app.pin.PinResponseListener;

import androidx.appcompat.app.AlertDialog;

public final class DepositOrWaClickListener implements View.OnClickListener {
    public final AppCompatActivity activity;
    /**
     * Holds the card for code 0 and the dialog otherwise; the casts in onClick throw
     * ClassCastException if the types do not match the action.
     */
    public final KeyEvent.Callback callback;
    public final Object target;
    public final int action;

    public DepositOrWaClickListener(AppCompatActivity appCompatActivity, Object obj, KeyEvent.Callback callback, int action) {
        this.action = action;
        this.activity = appCompatActivity;
        this.target = obj;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ConvertActivity convertActivity = (ConvertActivity) this.activity;
                DepositoDetail depositoDetail = (DepositoDetail) this.target;
                MaterialCardView cardOption = (MaterialCardView) this.callback;
                MaterialCardView previousCard = convertActivity.selectedCard;
                // Only one card stays outlined: the previous one loses its stroke before the new
                // one gets it, and null on the first selection is skipped.
                if (previousCard != null) {
                    previousCard.setStrokeWidth(0);
                }
                // selectedDepositoId holds the deposit's id, not its list position.
                // ConvertClickListener sends this value.
                convertActivity.selectedDepositoId = depositoDetail.getId();
                convertActivity.selectedCard = cardOption;
                cardOption.setStrokeWidth(4);
                cardOption.setStrokeColor(convertActivity.getResources().getColor(R.color.deposit_selected_stroke, convertActivity.getTheme()));
                return;
            default:
                PinLoginActivity pinLoginActivity = (PinLoginActivity) this.activity;
                EditText editText = (EditText) this.target;
                AlertDialog alertDialogHandle = (AlertDialog) this.callback;
                int defaultArg = PinLoginActivity.DEFAULT_ARG;

                String phone = TextHelper.textOf(editText);
                if (!phone.isEmpty()) {
                    Toast.makeText(pinLoginActivity, "Memeriksa nomor WhatsApp...", Toast.LENGTH_SHORT).show();

                    // The request gets a PinResponseListener with code 19 and the typed number,
                    // plus a PinApiListener with code 0; the dialog closes right after queuing,
                    // before any reply arrives.
                    pinLoginActivity.requestQueue.add(new PinLoginProfileRequest(pinLoginActivity, new PinResponseListener(19, pinLoginActivity, phone), new PinApiListener(pinLoginActivity, 0), 1));
                    alertDialogHandle.dismiss();
                } else {
                    // An empty number leaves the dialog open with an error on the field.
                    editText.setError("Nomor WA tidak boleh kosong");
                }
        }
    }
}
