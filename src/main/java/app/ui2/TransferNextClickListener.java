/*
 * Handles the transfer screen's buttons: action 0 closes the screen, action 1 checks that the
 * recipient exists, and any other action sends the transfer. Both requests show the progress bar,
 * clear the total label and send the stored auth token as a Bearer header through the Retrofit API
 * service. The lookup result goes to TransferCallback and the transfer result to
 * TransferResultCallback.
 */
package app.ui2;

import android.view.View;
import android.widget.Toast;

import app.text.TextHelper;

import com.v38s.TransferActivity;
import com.v38s.api.ApiService;
import com.v38s.api.RetrofitClient;

public final class TransferNextClickListener implements View.OnClickListener {
    public final int action;
    public final TransferActivity activity;

    public TransferNextClickListener(TransferActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TransferActivity transferActivity = this.activity;
        switch (this.action) {
            case 0:
                int i3 = TransferActivity.INITIAL_VALUE;
                transferActivity.finish();
                return;
            case 1:
                String waPenerima = TextHelper.getText(transferActivity.recipientInput);
                // The recipient number must start with 62 and have at least 10 characters, e.g.
                // 6281234567 passes while 081234567890 is rejected.
                if (waPenerima.startsWith("62") && waPenerima.length() >= 10) {
                    transferActivity.progressBar.setVisibility(View.VISIBLE);
                    transferActivity.totalLabel.setText("");
                    // Earlier results are hidden before the lookup, so stale recipient details are
                    // not shown while it runs.
                    transferActivity.hideSections();
                    ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
                    String token = "Bearer " + transferActivity.authToken;
                    apiService.checkUser(token, waPenerima).enqueue(new TransferCallback(transferActivity));
                    return;
                } else {
                    Toast.makeText(transferActivity, "Nomor WA harus diawali 62 dan valid", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                String text = TextHelper.getText(transferActivity.amountInput);
                if (text.isEmpty()) {
                    Toast.makeText(transferActivity, "Masukkan nominal transfer", Toast.LENGTH_SHORT).show();
                    return;
                }
                double nominal;
                try {
                    // The amount is parsed as a double, so "15000" and "15000.5" are accepted,
                    // while "15,000" throws and shows the invalid-amount toast.
                    nominal = Double.parseDouble(text);
                } catch (NumberFormatException e2) {
                    Toast.makeText(transferActivity, "Nominal tidak valid", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The recipient is read afresh from the input field at send time.
                String waPenerima2 = TextHelper.getText(transferActivity.recipientInput);
                transferActivity.progressBar.setVisibility(View.VISIBLE);
                transferActivity.totalLabel.setText("");
                ApiService apiService2 = RetrofitClient.getClient().create(ApiService.class);
                String token2 = "Bearer " + transferActivity.authToken;
                apiService2.transferSaldo(token2, waPenerima2, nominal).enqueue(new TransferResultCallback(transferActivity));
                return;
        }
    }
}
