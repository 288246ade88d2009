/*
 * Posts one e-money status request for refId, but only while the weakly referenced EmoneyProses is
 * neither finishing nor destroyed and still has isPolling set; the reply goes to ResponseCallback
 * mode 21 with this task and that activity.
 */
package app.ui2;

import com.v38s.EmoneyProses;

import app.network.ResponseCallback;

import java.lang.ref.WeakReference;

import okhttp3.FormBody;
import okhttp3.Request;

/** Polls the e-money transaction status while the activity is still alive and polling. */
public final class EmoneyStatusTask implements Runnable {

    public final EmoneyProses activity;
    /**
     * The liveness checks use this reference, while token and httpClient come from the strong
     * activity field.
     */
    public final WeakReference<EmoneyProses> activityRef;
    public final String refId;

    public EmoneyStatusTask(EmoneyProses activity, WeakReference<EmoneyProses> activityRef, String refId) {
        this.activity = activity;
        this.activityRef = activityRef;
        this.refId = refId;
    }

    @Override
    public final void run() {
        EmoneyProses proses = this.activityRef.get();
        if (proses != null && !proses.isFinishing() && !proses.isDestroyed() && proses.isPolling) {
            FormBody body = new FormBody.Builder().add("token", this.activity.token).add("ref_id", this.refId).build();
            Request request = new Request.Builder().url(com.v38s.api.BackendConfig.baseUrl() + "users/api/prosses/emoney_status.php").post(body).build();
            this.activity.httpClient.newCall(request).enqueue(new ResponseCallback(21, this, proses, false));
        }
    }
}
