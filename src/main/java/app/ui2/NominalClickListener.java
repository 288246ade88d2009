/*
 * Click handler for QrisUserActivity in which mode 0 goes back and any other mode checks the typed
 * amount and posts it to the QRIS endpoint with OkHttp. Loading is switched on before the call,
 * and an ActionHandler in mode 1, bound to the same activity, handles the response.
 */
package app.ui2;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.v38s.QrisUserActivity;

import okhttp3.FormBody;
import okhttp3.Request;

public final class NominalClickListener implements View.OnClickListener {
    public final int mode;
    public final QrisUserActivity activity;

    public NominalClickListener(QrisUserActivity qrisUserActivity, int i) {
        mode = i;
        activity = qrisUserActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int i = QrisUserActivity.DEFAULT_TAB;
                activity.onBackPressed();
                break;
            default:
                String input = app.text.TextHelper.getText(activity.etAmount);
                if (TextUtils.isEmpty(input)) {
                    activity.etAmount.setError("Masukkan nominal terlebih dahulu!");
                } else {
                    int nominal;
                    try {
                        // Only plain integer text parses: "12.5", "10.000" or a value beyond int
                        // range such as "9999999999" all throw and show the invalid message.
                        nominal = Integer.parseInt(input);
                    } catch (NumberFormatException e) {
                        activity.etAmount.setError("Nominal tidak valid!");
                        return;
                    }
                    // The bounds are inclusive: 10000 and 5000000 pass, while 9999 and 5000001 are
                    // rejected before any request is made.
                    if (nominal < 10000) {
                        activity.etAmount.setError("Minimal nominal Rp10.000");
                    } else if (nominal > 5000000) {
                        activity.etAmount.setError("Maksimal nominal Rp5.000.000");
                    } else {
                        activity.setLoading(true);
                        // The token goes in the query string while the amount goes in the form
                        // body.
                        String url = com.v38s.api.BackendConfig.baseUrl() + "users/api/prosses/qris_api.php?token=" + activity.token;
                        // The token is masked so it never reaches the log.
                        Log.d("QrisUserActivity", new StringBuilder("Request QRIS: nominal=").append(nominal).append(", token=").append("***").toString());
                        FormBody body = new FormBody.Builder().add("nominal", String.valueOf(nominal)).build();
                        Request request = new Request.Builder().url(url).post(body).build();
                        activity.httpClient.newCall(request).enqueue(new ActionHandler(activity, 1));
                    }
                }
                break;
        }
    }
}
