/*
 * Handles the two buttons of the convert screen, chosen by action: 0 returns to the dashboard, and
 * any other value validates the form and submits a balance conversion. Submission hides the
 * keyboard, reads the amount and PIN, requires a selected deposit and a positive number, then
 * turns on loading and enqueues a ConvertRequest whose reply goes to MultiplexCallback code 24.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.net.MultiplexCallback;

import app.text.TextHelper;

import com.v38s.ConvertActivity;
import com.v38s.DashboardActivity;
import com.v38s.models.ConvertRequest;

public final class ConvertClickListener implements View.OnClickListener {
    public final ConvertActivity activity;
    public final int action;

    public ConvertClickListener(ConvertActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int defaultArg = ConvertActivity.DEFAULT_ARG;
                ConvertActivity convertActivity = this.activity;
                convertActivity.getClass();
                Intent intent = new Intent(convertActivity, DashboardActivity.class);
                // NEW_TASK with CLEAR_TASK makes the dashboard the only activity in a fresh task,
                // so Back cannot return here; finish() ends this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                convertActivity.startActivity(intent);
                convertActivity.finish();
                return;
            }
            default:
                int defaultArg = ConvertActivity.DEFAULT_ARG;
                ConvertActivity convertActivity = this.activity;
                View currentFocus = convertActivity.getCurrentFocus();

                // The keyboard is hidden only when some view holds focus, because the window token
                // comes from that view.
                if (currentFocus != null) {
                    ((InputMethodManager) convertActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                String amount = TextHelper.textOf(convertActivity.amountInput);
                // The PIN is read from noteInput.
                String pin = TextHelper.textOf(convertActivity.noteInput);

                if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(pin)) {
                    Toast.makeText(convertActivity, "Jumlah dan PIN tidak boleh kosong!", Toast.LENGTH_SHORT).show();
                    return;
                }
                int index = convertActivity.selectedDepositoId;

                // -1 means no deposit card has been tapped yet.
                if (index == -1) {
                    Toast.makeText(convertActivity, "Silakan pilih opsi deposito.", Toast.LENGTH_SHORT).show();

                } else {

                    try {

                        // Parsing accepts any Java double literal, so "1e3" passes as 1000 while
                        // the raw text "1e3" is what gets sent; "0" or "-5" reach the toast below
                        // and "abc" reaches the NumberFormatException branch.
                        if (Double.parseDouble(amount) <= 0.0) {
                            Toast.makeText(convertActivity, "Jumlah harus lebih dari 0!", Toast.LENGTH_SHORT).show();
                        } else {
                            convertActivity.setLoading(true);
                            // The amount is sent as the typed string, not the parsed number; the
                            // ternary re-reads selectedDepositoId, which is not -1 at this point,
                            // so it sends that id as text.
                            convertActivity.apiService.convertSaldo(new ConvertRequest(convertActivity.user.getId(), amount, "saldo_deposito", (index = convertActivity.selectedDepositoId) == -1 ? null : String.valueOf(index), pin)).enqueue(new MultiplexCallback(convertActivity, 24));
                            return;
                        }
                        return;
                    } catch (NumberFormatException e) {
                        Toast.makeText(convertActivity, "Jumlah harus angka valid!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
        }


    }
}
