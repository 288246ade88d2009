package app.ui2;

import com.v38s.PulsaProses;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Posts a riwayat_detail request for refId only while proses.isPolling is true; otherwise the run
 * does nothing. The reply is handled by PayloadHandler with kind 5.
 */
public final class RiwayatDetailTask implements Runnable {
    public final PulsaProses proses;
    public final String refId;

    public RiwayatDetailTask(PulsaProses proses, String refId) {
        this.proses = proses;
        this.refId = refId;
    }

    @Override
    public final void run() {
        PulsaProses p = this.proses;
        if (p.isPolling) {
            FormBody formBody = new FormBody.Builder()
                .add("token", p.authToken)
                .add("ref_id", refId)
                .build();

            Request request = new Request.Builder()
                .url(com.v38s.api.BackendConfig.baseUrl() + "users/api/prosses/riwayat_detail.php")
                .post(formBody)
                .build();

            p.httpClient.newCall(request).enqueue(new PayloadHandler(this, 5));
        }
    }
}
