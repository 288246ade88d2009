/*
 * Receives the reply of a Retrofit transfer call for TransferActivity. It always hides the
 * progress bar first. It then writes one of three texts into totalLabel: the transfer receipt, the
 * server's error message, or a connection failure.
 */
package app.ui2;

import android.view.View;

import com.v38s.TransferActivity;
import com.v38s.models.TransferResponse;

import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Raw Callback, so the body has to be cast to TransferResponse inside onResponse.
 */
public final class TransferResultCallback implements Callback {

    public final TransferActivity activity;

    public TransferResultCallback(TransferActivity transferActivity) {
        this.activity = transferActivity;
    }

    @Override
    public final void onResponse(Call call, retrofit2.Response retrofitResponse) {
        TransferActivity transferActivity = this.activity;
        transferActivity.progressBar.setVisibility(View.GONE);
        Response response = retrofitResponse.raw();
        // Both checks are needed: an HTTP error has no parsed body, and a 2xx reply can still
        // arrive with a null body; either case shows the HTTP code, such as "Response gagal: 500"
        // or "Response gagal: 200".
        if (response.isSuccessful() && retrofitResponse.body() != null) {
            TransferResponse transferResponse = (TransferResponse) retrofitResponse.body();
            // Only the exact lowercase "success" shows the receipt; data is read without a null
            // check, so a success reply must carry it.
            if ("success".equals(transferResponse.status)) {
                StringBuilder sb = new StringBuilder();
                sb.append("Transfer berhasil!\nID: ");
                sb.append(transferResponse.data.idTransaksi);
                sb.append("\nPengirim: ");
                sb.append(transferResponse.data.pengirim);
                sb.append("\nPenerima: ");
                sb.append(transferResponse.data.penerima);
                sb.append("\nJumlah: ");
                sb.append(transferResponse.data.jumlah);
                sb.append("\nTanggal: ");
                sb.append(transferResponse.data.tanggal);
                transferActivity.totalLabel.setText(sb.toString());
                return;
            }
            // Any other status shows the server's message after "Error: ".
            transferActivity.totalLabel.setText("Error: " + transferResponse.message);
            return;
        }
        transferActivity.totalLabel.setText("Response gagal: " + response.code());
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        TransferActivity transferActivity = this.activity;
        // Network and conversion failures land here, and the label shows the throwable's message.
        transferActivity.progressBar.setVisibility(View.GONE);
        transferActivity.totalLabel.setText("Gagal koneksi: " + th.getMessage());
    }
}
