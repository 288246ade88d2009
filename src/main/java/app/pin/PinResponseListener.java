/*
 * Serves as a Volley success listener for two PIN flows and as the pull-to-refresh listener of the
 * savings screen, using kind to choose the branch and casting target to match. In the forgot-PIN
 * flow, the profile reply is checked against the number the user typed. On a match, a second POST
 * to the gateway's send-message endpoint carries the PIN, and PinApiListener 4 and 5 receive that
 * reply. Every other kind in onResponse is treated as the PIN update reply.
 */
package app.pin;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui2.PinApiListener;
import app.ui2.TabunganFetchTask;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.v38s.PinLoginActivity;
import com.v38s.SetPinActivity;
import com.v38s.TabunganActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers for the PIN screens, picked by kind. 19: the profile reply of PinLoginActivity's
 * forgot-PIN check (value: the WhatsApp number typed); when it is the account's number, the PIN is
 * sent to it through the WhatsApp gateway. 20: the reply to SetPinActivity's PIN update. 21:
 * pull-to-refresh on TabunganActivity (value: the token), which loads the savings again.
 */
public final class PinResponseListener implements Response.Listener, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;
    public final String value;

    public PinResponseListener(int kind, Object target, String value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onResponse(Object object) {
        JSONObject response = (JSONObject) object;
        if (kind == 19) {
            PinLoginActivity activity = (PinLoginActivity) target;
            JSONObject data = response.optJSONObject("data");
            // value must be non-null, or equals throws. A reply without data, or with a different
            // number, stops here with a long toast, and the comparison is exact text, so the same
            // number written with another prefix or spacing does not match.
            if (data == null || !value.equals(data.optString("no_wa"))) {
                Toast.makeText(activity, "Nomor WhatsApp tidak terdaftar pada akun ini.", Toast.LENGTH_LONG).show();
                return;
            }
            JSONObject message = new JSONObject();
            try {
                message.put("api_key", com.v38s.api.BackendConfig.gatewayApiKey());
                message.put("sender", "GANTI_DENGAN_NOMOR_DEVICE");
                message.put("number", value);
                message.put("message", "PIN Anda: " + data.optString("pin"));
                message.put("footer", "Examplepay Security");
            } catch (JSONException e) {
                // If building the message fails, nothing is sent and no toast is shown.
                return;
            }
            // Queued on the activity's own request queue; PinApiListener mode 4 handles the reply
            // and mode 5 handles errors.
            activity.requestQueue.add(new JsonObjectRequest(Request.Method.POST, com.v38s.api.BackendConfig.baseUrl() + "send-message", message,
                    new PinApiListener(activity, 4), new PinApiListener(activity, 5)));
        } else {
            SetPinActivity activity = (SetPinActivity) target;
            // Success means a status of "success" in any case. The server's message is shown when
            // present, otherwise a default that matches the outcome.
            boolean success = "success".equalsIgnoreCase(response.optString("status"));
            Toast.makeText(activity, response.optString("message", success ? "PIN berhasil disimpan" : "Gagal menyimpan PIN"), Toast.LENGTH_SHORT).show();
            if (success) {
                // Only a successful save closes the screen; on failure the user stays and can try
                // again.
                activity.finish();
            }
        }
    }

    @Override
    public void onRefresh() {
        // A new fetch task is made on every pull, with the stored token as its only argument.
        new TabunganFetchTask((TabunganActivity) target).execute(new String[]{value});
    }
}
