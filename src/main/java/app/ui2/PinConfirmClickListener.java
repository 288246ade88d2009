/*
 * Handles the confirm button of the new-PIN dialog. It checks that the PIN has six characters and
 * matches the confirmation, then sends it as a JSON body with a "pin" field through the activity's
 * Volley queue and closes the dialog. The outcome arrives at PinApiListener, in mode 1 for a
 * response and mode 2 for an error.
 */
package app.ui2;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;

import com.v38s.PinLoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.text.TextHelper;

public final class PinConfirmClickListener implements View.OnClickListener {

    public final PinLoginActivity activity;

    public final EditText pinInput;

    public final EditText confirmInput;

    public final AlertDialog dialog;

    public PinConfirmClickListener(
        final PinLoginActivity activity,
        final EditText pinInput,
        final EditText confirmInput,
        final AlertDialog dialog) {
        this.activity = activity;
        this.pinInput = pinInput;
        this.confirmInput = confirmInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(@NonNull final View v) {
        final PinLoginActivity activity = this.activity;
        final String pin = TextHelper.textOf(pinInput);
        final String confirm = TextHelper.textOf(confirmInput);
        // Length is checked first, so "12345" reports the length error even when the confirmation
        // also differs. A failing check returns with the dialog still open for correction.
        if (pin.length() != 6) {
            pinInput.setError("PIN harus 6 digit");
            return;
        }
        if (!pin.equals(confirm)) {
            confirmInput.setError("PIN tidak sama");
            return;
        }
        final JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("pin", pin);
        } catch (final JSONException e) {
            Log.e(
                "PinLoginActivity",
                "Error creating JSON for PIN update",
                e
            );
            Toast.makeText(
                activity,
                "Terjadi kesalahan saat menyimpan PIN.",
                Toast.LENGTH_SHORT
            ).show();
            // On this path the dialog closes without any request being sent.
            dialog.dismiss();
            return;
        }
        final Response.Listener responseListener = new PinApiListener(
            activity,
            1
        );
        final Request request =
            new PinLoginProfileRequest(
                activity,
                requestBody,
                responseListener,
                new PinApiListener(
                    activity,
                    2
                ),
                3
            );
        // The first attempt times out after 15 000 ms and one retry is allowed. Volley adds
        // timeout times multiplier before retrying, so with 1f the second attempt waits 30 000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(15_000, 1, 1f));
        activity.requestQueue.add(request);
        // The dialog closes as soon as the request is queued, and the result is reported only
        // through PinApiListener.
        dialog.dismiss();
    }
}
