/*
 * Turns a PLN postpaid payment reply into user feedback. It casts the callback's target to the PLN
 * screen and chooses a success or failure text from status, message and data, then shows that text
 * both as a long toast and as a transaction notification.
 */
package app.ui2;

import android.view.View;
import android.widget.Toast;

import app.net.MultiplexCallback;

import com.v38s.PlnBulananActivity;

import org.json.JSONObject;

/**
 * Shows the answer of the PLN postpaid payment (MultiplexCallback's OkHttp default branch): a
 * toast and a notification saying whether it was paid; after a payment the pay button is hidden.
 */
public final class PlnBulananResultRunnable implements Runnable {
    public final MultiplexCallback callback;
    public final String status;
    public final JSONObject data;
    public final String message;
    public final int kind;

    public PlnBulananResultRunnable(MultiplexCallback callback, String status, JSONObject data, String message, int kind) {
        this.callback = callback;
        this.status = status;
        this.data = data;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The cast assumes callback.target is the PLN postpaid screen; any other target throws
        // ClassCastException.
        PlnBulananActivity activity = (PlnBulananActivity) callback.target;
        // Status is compared case-insensitively, so "SUCCESS" also counts; null or any other value
        // takes the failure branch.
        if ("success".equalsIgnoreCase(status)) {
            // An empty server message falls back to a fixed text; message itself must not be null,
            // since isEmpty is called on it.
            String text = message.isEmpty() ? "Pembayaran berhasil" : message;
            if (data != null && data.has("ref_id")) {
                // Example: message "OK" with ref_id "123" gives "OK (Ref ID: 123)".
                text = text + " (Ref ID: " + data.optString("ref_id") + ")";
            }
            // The button is hidden only on success, so after a failure it stays visible for
            // another try.
            activity.payButton.setVisibility(View.GONE);
            Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
            PlnBulananActivity.showTransactionNotification(activity, "Pembayaran Berhasil", text);
        } else {
            String text = message.isEmpty() ? "Pembayaran gagal" : message;
            Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
            PlnBulananActivity.showTransactionNotification(activity, "Pembayaran Gagal", text);
        }
    }
}
