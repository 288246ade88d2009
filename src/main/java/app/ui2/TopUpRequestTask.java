/*
 * Sends a deposit request for a top-up amount and reports the outcome on the UI thread. It runs
 * off the main thread because the OkHttp call is executed synchronously. It reads the saved token
 * and posts a JSON body with the amount. It then hands runOnUiThread one of three things: an
 * ActionRunnable with the snap token and order id on success, a UiTask for HTTP, server, network
 * or other errors, or MainThreadTask mode 7 when no token is saved.
 */
package app.ui2;

import com.v38s.TopUpActivity;
import com.v38s.utils.PrefManager;

import app.scheduling.ActionRunnable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public final class TopUpRequestTask implements Runnable {
    public final TopUpActivity activity;
    public final long amount;

    public TopUpRequestTask(TopUpActivity activity, long amount) {
        super();
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public final void run() {
        TopUpActivity activity = this.activity;
        long amount = this.amount;
        int initialValue = TopUpActivity.INITIAL_VALUE;
        
        try {
            String token = PrefManager.getInstance(activity).getToken();
            if (token != null && !token.isEmpty()) {
                // concat binds to the literal before + joins the base URL, giving the base URL,
                // path and token in that order.
                String urlStr = com.v38s.api.BackendConfig.baseUrl() + "users/api/prosses/deposit.php?token=".concat(token);
                
                JSONObject json = new JSONObject();
                json.put("amount", amount);

                RequestBody body = RequestBody.create(
                        json.toString(),
                        MediaType.parse("application/json; charset=utf-8")
                );

                Request request = new Request.Builder()
                        .url(urlStr)
                        .post(body)
                        .build();

                Response response = activity.httpClient.newCall(request).execute();

                // Any non-2xx status is reported with the raw response before the body is read.
                if (!response.isSuccessful()) {
                    activity.runOnUiThread(new UiTask(26, activity, response));
                    return;
                }

                String responseBody = response.body().string();
                JSONObject res = new JSONObject(responseBody);

                if (res.optBoolean("success", false)) {
                    // A success reply that lacks snap_token or order_id throws here and reaches
                    // the generic catch.
                    String snapToken = res.getString("snap_token");
                    String orderId = res.getString("order_id");
                    activity.runOnUiThread(new ActionRunnable(activity, snapToken, orderId, 9));
                } else {
                    String errorMsg = res.optString("error", "Gagal membuat transaksi");
                    activity.runOnUiThread(new UiTask(27, activity, errorMsg));
                }
            } else {
                activity.runOnUiThread(new MainThreadTask(activity, 7));
            }
        } catch (IOException e) {
            // Network and body-read failures are IOExceptions and go to mode 28. JSON errors and
            // all other exceptions go to mode 29.
            activity.runOnUiThread(new UiTask(28, activity, e));
        } catch (Exception e) {
            activity.runOnUiThread(new UiTask(29, activity, e));
        }
    }
}
