/*
 * Click handler with three roles for PinLoginActivity, chosen by mode. Mode 0 builds the
 * forgot-PIN dialog from a custom layout and hands its two fields and the dialog itself to
 * PinConfirmClickListener. Mode 1 builds the saldo input dialog and wires DepositOrWaClickListener
 * and DismissClickListener to its own buttons. Any other mode acts as the keypad's delete key on
 * the activity's pinBuffer.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.v38s.PinLoginActivity;
import com.v38s.R;

public final class PinDialogClickListener implements View.OnClickListener {

    public final int mode;

    public final PinLoginActivity activity;

    public PinDialogClickListener(final PinLoginActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(@NonNull final View v) {
        final PinLoginActivity activity = this.activity;
        View dialogView;
        EditText pinInput;
        View positiveButton;
        switch (mode) {
            case 0:
                // The null root is needed because the view has no parent yet, and setView attaches
                // it to the dialog. As a result, the layout_ attributes on the XML root are
                // ignored.
                dialogView = LayoutInflater.from(activity).inflate(
                    R.layout.dialog_forgot_pin,
                    null
                );
                final EditText pinBaru = dialogView.findViewById(
                    R.id.etPinBaru
                );
                final EditText pinUlang = dialogView.findViewById(
                    R.id.etPinUlang
                );
                positiveButton = (Button) dialogView.findViewById(
                    R.id.positivebutton
                );
                final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                builder.setView(dialogView);
                // The dialog is created before its listener is set, so the listener can receive
                // the instance it will dismiss. The buttons belong to the layout rather than the
                // builder, so closing the dialog is left to those listeners.
                final AlertDialog dialog = builder.create();
                positiveButton.setOnClickListener(
                    new PinConfirmClickListener(
                        activity,
                        pinBaru,
                        pinUlang,
                        dialog
                    )
                );
                dialog.show();
                break;
            case 1:
                dialogView = LayoutInflater.from(activity).inflate(
                    R.layout.dialog_input_saldo,
                    null
                );
                pinInput = dialogView.findViewById(
                    R.id.etPinInput
                );
                positiveButton = (Button) dialogView.findViewById(
                    R.id.dialog_input_saldo_positive
                );
                final View negativeButton = (Button) dialogView.findViewById(
                    R.id.negativebutton
                );
                final MaterialAlertDialogBuilder inputBuilder = new MaterialAlertDialogBuilder(activity);
                inputBuilder.setView(dialogView);
                final AlertDialog inputDialog = inputBuilder.create();
                // DepositOrWaClickListener receives the PIN field and the dialog with the selector
                // 1, and the negative button closes the same dialog through DismissClickListener.
                positiveButton.setOnClickListener(
                    new DepositOrWaClickListener(
                        activity,
                        pinInput,
                        inputDialog,
                        1
                    )
                );
                negativeButton.setOnClickListener(
                    new DismissClickListener(inputDialog, 1)
                );
                inputDialog.show();
                break;
            default:
                // pinBuffer holds the characters typed so far, while the visible field shows only
                // bullets.
                final StringBuilder buffer = activity.pinBuffer;
                // The delete is skipped when the buffer is empty, so repeated presses cannot
                // throw.
                if (buffer.length() > 0) {
                    buffer.deleteCharAt(buffer.length() - 1);
                    activity.pinInput.setText(
                        buffer.toString().replaceAll(".", "•")
                    );
                }
                break;
        }
    }
}
