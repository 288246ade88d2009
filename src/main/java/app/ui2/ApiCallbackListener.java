/*
 * Handles the result of a QR scan and of the Volley calls made from QrisActivity, with one int
 * mode picking which branch of each callback runs. A scanned text starts a recipient lookup, and
 * two new instances of this class, modes 5 and 6, handle its response and error. In onResponse,
 * mode 1 reads the balance, mode 3 reads a transfer result and every other mode reads a recipient.
 * In onErrorResponse every mode shows the same connection toast. All state written goes into
 * fields of the shared QrisActivity, chiefly amount, transferMode and the result card.
 */
package app.ui2;

import android.app.Activity;

import android.view.View;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.v38s.QrisActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiCallbackListener implements ActivityResultCallback, Response.Listener, Response.ErrorListener {
    /**
     * Selects the branch in each callback; values with no case of their own, such as 5 and 6 from
     * the scan, fall to default.
     */
    public final int mode;
    /**
     * Screen whose fields every branch reads and writes; the instances created in onActivityResult
     * are given this same activity.
     */
    public final QrisActivity activity;

    public ApiCallbackListener(QrisActivity qrisActivity, int i) {
        mode = i;
        activity = qrisActivity;
    }

    @Override
    public final void onActivityResult(Object object) {
        // The callback is typed as Object, so the result is cast here; any other type would throw
        // ClassCastException.
        ActivityResult result = (ActivityResult) object;
        int defaultTab = QrisActivity.DEFAULT_TAB;
        Intent intent = result.getData();
        int resultCode = result.getResultCode();
        ScanIntentResult scanResult;
        // Only on Activity.RESULT_OK are the scan extras read. On any other result
        // every field is null, so no lookup is sent below.
        if (resultCode == Activity.RESULT_OK) {
            String contents = intent.getStringExtra("SCAN_RESULT");
            String formatName = intent.getStringExtra("SCAN_RESULT_FORMAT");
            byte[] rawBytes = intent.getByteArrayExtra("SCAN_RESULT_BYTES");
            int orientation = intent.getIntExtra("SCAN_RESULT_ORIENTATION", Integer.MIN_VALUE);
            Integer orientationValue = orientation == Integer.MIN_VALUE ? null : Integer.valueOf(orientation);
            String errorCorrectionLevel = intent.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL");
            String imagePath = intent.getStringExtra("SCAN_RESULT_IMAGE_PATH");
            scanResult = ScanIntentResult.parseActivityResult(resultCode, intent);
        } else {
            scanResult = ScanIntentResult.parseActivityResult(resultCode, intent);
        }
        // When getContents returns null, nothing on screen changes and no request is sent.
        String scannedText = scanResult.getContents();
        if (scannedText != null) {
            QrisActivity qrisActivity = this.activity;
            // A new scan drops the previous recipient, so a failed lookup leaves none to send to.
            qrisActivity.transferMode = 0;
            qrisActivity.cardResult.setVisibility(View.GONE);
            // Mode 5 is handled by the default branch of onResponse and mode 6 by the default
            // branch of onErrorResponse; a new request queue is made for each scan.
            Volley.newRequestQueue(qrisActivity).add(new ApiFormRequest(new ApiCallbackListener(qrisActivity, 5), new ApiCallbackListener(qrisActivity, 6), scannedText));
        }
    }

    @Override
    public final void onResponse(Object object) {
        switch (this.mode) {
            case 1: {
                // The body arrives as Object and is cast to String; a body that is not JSON lands
                // in the catch below.
                String response = (String) object;
                int defaultTab = QrisActivity.DEFAULT_TAB;
                QrisActivity qrisActivity = this.activity;
                qrisActivity.getClass();
                try {
                    JSONObject json = new JSONObject(response);
                    // A missing or non-boolean status counts as false, so such a reply shows the
                    // server message or the fallback text.
                    if (json.optBoolean("status", false)) {
                        // getJSONObject throws when data is absent or not an object, which sends a
                        // status-true reply to the parse-error toast.
                        JSONObject data = json.getJSONObject("data");
                        // A missing key sets amount to 0, unlike the transfer branch: data {}
                        // gives 0.0 here.
                        qrisActivity.amount = data.optDouble("saldo_pengirim", 0);
                    } else {
                        Toast.makeText(qrisActivity, json.optString("message", "Gagal ambil saldo"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(qrisActivity, "Kesalahan parsing saldo", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 3: {
                String response = (String) object;
                int defaultTab = QrisActivity.DEFAULT_TAB;
                QrisActivity qrisActivity = this.activity;
                qrisActivity.getClass();
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optBoolean("status", false)) {
                        JSONObject data = json.getJSONObject("data");
                        // Falling back to the current amount keeps the balance when the reply
                        // omits the key: with amount 50000.0 and data {}, it stays 50000.0 and the
                        // toast shows that value.
                        qrisActivity.amount = data.optDouble("saldo_pengirim", qrisActivity.amount);
                        Toast.makeText(qrisActivity, "✅ Transfer berhasil\nSaldo baru: " + qrisActivity.amount, Toast.LENGTH_LONG).show();
                        // These steps clear the form, and transferMode 0 drops the
                        // recipient id stored by the lookup branch.
                        qrisActivity.etAmount.setText("");
                        qrisActivity.cardResult.setVisibility(View.GONE);
                        qrisActivity.transferMode = 0;
                    } else {
                        Toast.makeText(qrisActivity, "❌ " + json.optString("message", "Transfer gagal"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(qrisActivity, "Kesalahan parsing response server", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                String response = (String) object;
                int defaultTab = QrisActivity.DEFAULT_TAB;
                QrisActivity qrisActivity = this.activity;
                qrisActivity.getClass();
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optBoolean("status", false)) {
                        JSONObject data = json.getJSONObject("data");
                        // The recipient id is kept in transferMode; getInt throws if id is missing
                        // or not numeric, which leaves transferMode at the 0 set by the scan and
                        // the card hidden.
                        qrisActivity.transferMode = data.getInt("id");
                        // trim removes the joining space when a part is missing: with only
                        // nama_depan set the trailing space is cut, and with neither set the name
                        // is empty.
                        String fullName = (data.optString("nama_depan", "") + " " + data.optString("nama_belakang", "")).trim();
                        qrisActivity.tvName.setText(fullName);
                        // tvAmount shows the email and tvStatus the no_wa value; go by these keys,
                        // not by the view names.
                        qrisActivity.tvAmount.setText(data.optString("email", "-"));
                        qrisActivity.tvStatus.setText(data.optString("no_wa", "-"));
                        // The card is shown only after every field is filled, so a parse failure
                        // above leaves it hidden.
                        qrisActivity.cardResult.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(qrisActivity, "User tidak ditemukan", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(qrisActivity, "Gagal parsing data penerima", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The error object is never read, so no status code or server message reaches the user in
        // any branch.
        switch (this.mode) {
            case 2: {
                int defaultTab = QrisActivity.DEFAULT_TAB;
                QrisActivity qrisActivity = this.activity;
                qrisActivity.getClass();
                Toast.makeText(qrisActivity, "Gagal koneksi ke server", Toast.LENGTH_SHORT).show();
                break;
            }
            case 4: {
                int defaultTab = QrisActivity.DEFAULT_TAB;
                QrisActivity qrisActivity = this.activity;
                qrisActivity.getClass();
                Toast.makeText(qrisActivity, "Gagal koneksi ke server", Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                int defaultTab = QrisActivity.DEFAULT_TAB;
                QrisActivity qrisActivity = this.activity;
                qrisActivity.getClass();
                Toast.makeText(qrisActivity, "Gagal koneksi ke server", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
