/*
 * Handles two clicks on the banking screen, chosen by mode: 0 runs the activity's back handling,
 * and any other mode checks the amount typed into the activity's amountInput. A valid amount opens
 * a dialog built from a layout with an animation view, a fixed message and a close button, whose
 * click goes to DismissClickListener in mode 0. Invalid input only sets an error on the field and
 * opens nothing.
 */
package app.ui2;

import com.v38s.R;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.v38s.PerbankanActivity;

public final class PerbankanClickListener implements View.OnClickListener {
    /**
     * 0 means back navigation; any other value means the amount check.
     */
    public final int mode;
    public final PerbankanActivity activity;

    public PerbankanClickListener(PerbankanActivity perbankanActivity, int mode) {
        this.mode = mode;
        this.activity = perbankanActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PerbankanActivity perbankanActivity2 = this.activity;
        switch (this.mode) {
            case 0:
                int i3 = PerbankanActivity.DEFAULT_VALUE;
                perbankanActivity2.onBackPressed();
                return;
            default:
                // Strips every R, p, comma, dot and whitespace character, so "Rp 150.000" becomes
                // "150000".
                String amountText =
                        perbankanActivity2
                                .amountInput
                                .getText()
                                .toString()
                                .replaceAll("[Rp,.\\s]", "")
                                .trim();
                if (TextUtils.isEmpty(amountText)) {
                    perbankanActivity2.amountInput.setError("Masukkan jumlah transfer");
                } else {
                    long amount;
                    try {
                        amount = Long.parseLong(amountText);
                    } catch (NumberFormatException e) {
                        // Other letters or too many digits: not an amount.
                        perbankanActivity2.amountInput.setError("Masukkan jumlah transfer");
                        return;
                    }
                    // Both bounds are inclusive: 100000 and 1000000 pass and 99999 fails, and a
                    // negative input such as "-5" parses but fails here.
                    if (amount < 100000 || amount > 1000000) {
                        perbankanActivity2.amountInput.setError(
                                "Jumlah harus antara Rp 100.000 - Rp 1.000.000");
                    } else {
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(perbankanActivity2);
                        View dialogView =
                                LayoutInflater.from(perbankanActivity2)
                                        .inflate(R.layout.dialog_bank_transfer_info, null);
                        dialogBuilder.setView(dialogView);
                        LottieAnimationView lottieView =
                                dialogView.findViewById(R.id.bank_transfer_animation);
                        TextView messageView = dialogView.findViewById(R.id.bank_transfer_message);
                        Button closeButton = dialogView.findViewById(R.id.bank_transfer_close);
                        messageView.setText(
                                "Yah maaf, saat ini fitur transfer bank sedang tahap pengembangan, silahkan coba lagi nanti.");
                        // The dialog is created before the close listener is attached so that the
                        // listener can hold it; tapping close dismisses it.
                        AlertDialog dialog = dialogBuilder.create();
                        closeButton.setOnClickListener(
                                new DismissClickListener(dialog, 0));
                        dialog.show();
                    }
                }
                return;
        }
    }
}
