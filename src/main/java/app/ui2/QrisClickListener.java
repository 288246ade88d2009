/*
 * Handles two buttons of QrisActivity, chosen by kind. Kind 0 configures a portrait, QR-only
 * scanner and launches it through the activity's scanLauncher. Any other kind validates the
 * entered amount against the recipient state and the limit held in the activity. It then sends a
 * transfer request through Volley, whose reply goes to ApiCallbackListener kind 3 and whose error
 * goes to kind 4.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import app.text.TextHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.zxing.integration.android.IntentIntegrator;
import com.v38s.PortraitCaptureActivity;
import com.v38s.QrisActivity;

import java.util.Arrays;

public final class QrisClickListener implements View.OnClickListener {
    public final int kind;
    public final QrisActivity activity;

    public QrisClickListener(QrisActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                int i = QrisActivity.DEFAULT_TAB;
                QrisActivity act = this.activity;
                // The scanner is zxing-android-embedded's IntentIntegrator; the options below go
                // into its scan intent as extras.
                IntentIntegrator options = new IntentIntegrator(act);

                // The beep is on and camera id 0 selects the first camera the device reports.
                // Orientation is locked, and PortraitCaptureActivity replaces the default capture
                // screen.
                options.setPrompt("Arahkan kamera ke QRIS penerima");
                options.setBeepEnabled(true);
                options.setCameraId(0);
                options.setOrientationLocked(true);

                options.setCaptureActivity(PortraitCaptureActivity.class);
                // Restricting the formats to QR_CODE means other barcode types are not decoded.
                options.setDesiredBarcodeFormats(Arrays.asList(new String[]{"QR_CODE"}));

                // The scan result is delivered to the callback registered with scanLauncher, not
                // to this listener.
                ActivityResultLauncher launcher = act.scanLauncher;
                Intent intent = options.createScanIntent();
                launcher.launch(intent);
                return;
            }
            default: {
                String strNominal = TextHelper.textOf(activity.etAmount);
                // A transferMode of 0 means no recipient has been scanned yet.
                if (activity.transferMode == 0) {
                    Toast.makeText(activity, "⚠️ Scan QR penerima terlebih dahulu", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Checks run in a fixed order: recipient, empty text, number format, sign, then
                // limit. The first failure shows its message and nothing is sent.
                if (strNominal.isEmpty()) {
                    activity.etAmount.setError("Nominal wajib diisi");
                    activity.etAmount.requestFocus();
                    return;
                }

                double amount;
                try {
                    // Double.parseDouble also accepts forms such as 12.5 or 1e3, so an input of
                    // 1e3 is treated as 1000.
                    amount = Double.parseDouble(strNominal);
                } catch (NumberFormatException e) {
                    activity.etAmount.setError("Nominal tidak valid");
                    return;
                }
                if (amount <= 0) {
                    activity.etAmount.setError("Nominal tidak valid");
                } else if (amount > activity.amount) {
                    Toast.makeText(activity, "❌ Saldo tidak cukup", Toast.LENGTH_LONG).show();
                } else {
                    // The amount is appended as a double, so an input of 5000 appears in the URL
                    // as 5000.0; to_id carries transferMode.
                    String url = com.v38s.api.BackendConfig.baseUrl() + "users/api/inti/transfer_saldo.php?token=" + activity.token + "&to_id=" + activity.transferMode + "&amount=" + amount;

                    ApiCallbackListener onSuccess = new ApiCallbackListener(activity, 3);
                    ApiCallbackListener onError = new ApiCallbackListener(activity, 4);

                    // Method 0 is Volley's GET, so every parameter travels in the query string.
                    StringRequest request = new StringRequest(
                            0, url, onSuccess, onError);

                    // The timeout is 10000 ms with one retry and a backoff multiplier of 1. The
                    // retry's timeout grows by timeout times multiplier to 20000 ms, so a silent
                    // server can take about 30 seconds before onError runs.
                    request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));

                    Volley.newRequestQueue(activity).add(request);
                }
                return;
            }
        }
    }
}
