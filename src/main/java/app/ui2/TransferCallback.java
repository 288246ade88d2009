/*
 * Retrofit callback for the recipient lookup on the transfer screen. It always hides the progress
 * bar first. It then either shows the recipient summary, details and transfer options, or on any
 * failure shows a toast and calls hideSections.
 */
package app.ui2;

import android.view.View;

import android.widget.Toast;

import com.v38s.TransferActivity;
import com.v38s.models.TransferResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransferCallback implements Callback {
    public final TransferActivity activity;

    public TransferCallback(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response retrofitResponse) {
        TransferActivity transferActivity = this.activity;
        transferActivity.progressBar.setVisibility(View.GONE);
        // Success needs both a 2xx HTTP status and a parsed body. A body whose status field equals
        // "error" still counts as failure, and its message is shown.
        if (retrofitResponse.raw().isSuccessful() && retrofitResponse.body() != null) {
            TransferResponse transferResponse = (TransferResponse) retrofitResponse.body();
            if (!"error".equals(transferResponse.status)) {
                transferActivity.summaryCard.setVisibility(View.VISIBLE);
                // The labels are reused: amountLabel shows the sender and feeLabel the sender's
                // balance.
                transferActivity.recipientLabel.setText(transferResponse.data.penerima);
                transferActivity.amountLabel.setText("Pengirim: " + transferResponse.data.pengirim);
                transferActivity.feeLabel.setText("Saldo Anda: " + transferResponse.data.saldoPengirim);
                transferActivity.detailCard.setVisibility(View.VISIBLE);
                transferActivity.optionsLayout.setVisibility(View.VISIBLE);
                transferActivity.clearButton.setVisibility(View.VISIBLE);
                return;
            }
            Toast.makeText(transferActivity, transferResponse.message, Toast.LENGTH_SHORT).show();
            transferActivity.hideSections();
            return;
        }
        Toast.makeText(transferActivity, "Gagal fetch data user", Toast.LENGTH_SHORT).show();
        transferActivity.hideSections();
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        TransferActivity transferActivity = this.activity;
        transferActivity.progressBar.setVisibility(View.GONE);
        // Network and conversion failures land here, with the exception message shown in the
        // toast.
        Toast.makeText(transferActivity, "Koneksi gagal: " + th.getMessage(), Toast.LENGTH_SHORT).show();
        transferActivity.hideSections();
    }
}
