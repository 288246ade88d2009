/*
 * Routes Retrofit and OkHttp replies to the disclosure and e-money screens by kind. The Retrofit
 * pair serves the disclosure answer. The OkHttp pair serves the e-money purchase and its status
 * polling: the body is read on the OkHttp thread, and all screen work is posted to the main thread
 * through postToMain. Polling continues only while the screen still polls, is not finishing and
 * the status reads pending, and a failed poll is retried after the same delay.
 */
package app.network;

import android.content.Intent;
import android.widget.Toast;

import com.v38s.ConvertActivity;
import com.v38s.PengungkapanActivity;
import com.v38s.models.GenericResponse;

import android.util.Log;

import com.v38s.EmoneyProses;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

import app.scheduling.ActionRunnable;
import app.ui2.EmoneyStatusTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit answers picked by kind. 22: the reply to a disclosure answer sent from
 * PengungkapanActivity (status is the answer sent, "ya" or "tidak"). An accepted "ya" opens the
 * conversion screen; an accepted "tidak" closes the disclosure screen. flag is kept for the caller.
 * OkHttp answers of the e-money screen: 20: the purchase (target = EmoneyProses, arg = a weak
 * reference to it), 21: a status poll (target = the EmoneyStatusTask, arg = EmoneyProses), repeated
 * every 5 s while the status stays pending.
 */
public final class ResponseCallback implements Callback, okhttp3.Callback {
    public final int kind;
    public final Object target;
    public final String status;
    public final boolean flag;

    public ResponseCallback(int kind, Object target, String status, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.status = status;
        this.flag = flag;
    }

    @Override
    public void onResponse(Call call, Response response) {
        PengungkapanActivity activity = (PengungkapanActivity) target;
        GenericResponse body = (GenericResponse) response.body();
        if (!response.isSuccessful() || body == null || !body.isStatus()) {
            String message = body != null && body.getMessage() != null ? body.getMessage() : "Gagal menyimpan jawaban";
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            return;
        }
        if ("ya".equals(status)) {
            Intent intent = new Intent(activity, ConvertActivity.class);
            // NEW_TASK with CLEAR_TASK drops the existing back stack, so pressing back on the
            // conversion screen does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        // Reached for every accepted answer. After "ya" it follows the launch; after "tidak", or
        // any other status, the screen simply closes.
        activity.finish();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Toast.makeText((PengungkapanActivity) target, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /** The e-money screen this callback reports to (kinds 20 and 21). */
    public Object arg;

    public ResponseCallback(int kind, Object target, Object arg, boolean flag) {
        // The String cast sends this call to the first constructor, which leaves status null; arg
        // is set only afterwards.
        this(kind, target, (String) null, flag);
        this.arg = arg;
    }

    private EmoneyProses proses() {
        // Kind 20 holds only a weak reference, so the screen can be collected while the purchase
        // is in flight, and get() then returns null. Kind 21 holds the screen itself.
        return kind == 20 ? ((WeakReference<EmoneyProses>) arg).get() : (EmoneyProses) arg;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        EmoneyProses proses = proses();
        // A screen that is already gone drops the failure silently.
        if (proses == null) return;
        if (kind == 20) {
            // The purchase failure goes to ActionRunnable 5, together with this callback, the
            // exception and the screen.
            proses.postToMain(new ActionRunnable(this, e, proses, 5));
        } else {
            Log.e("EmoneyProses", "Cek status gagal", e);
            // A failed poll does not end polling: it is logged, and the next check is scheduled as
            // usual.
            proses.postToMain(() -> schedulePoll(proses));
        }
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // The body is read on the network thread whatever the HTTP status is, and a missing body
        // is read as "".
        String body = response.body() != null ? response.body().string() : "";
        EmoneyProses proses = proses();
        if (proses == null) return;
        proses.postToMain(() -> {
            // The purchase reply and every poll reply pass through the same status handler.
            EmoneyProses.handleStatusResponse(proses, body);
            try {
                // Only a status of "pending", in any case, schedules another poll. A body that
                // cannot be parsed is logged, and polling ends there.
                if (kind == 21 && "pending".equalsIgnoreCase(new JSONObject(body).optString("status"))) schedulePoll(proses);
            } catch (Exception e) {
                Log.e("EmoneyProses", "Status tidak terbaca", e);
            }
        });
    }

    private void schedulePoll(EmoneyProses proses) {
        // Kind 20 never schedules. Polling stops once isPolling is cleared or the screen is
        // finishing, so a closing screen is not sent further tasks.
        if (kind == 21 && proses.isPolling && !proses.isFinishing()) {
            // The same EmoneyStatusTask is posted again after 5000 ms, so each pending reply
            // queues exactly one further check.
            proses.mainHandler.postDelayed((EmoneyStatusTask) target, 5000);
        }
    }
}
