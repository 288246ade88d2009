/*
 * Volley callbacks for the PIN login screen, where mode selects which request an instance serves.
 * On error it mostly logs and shows a toast; the default branch calls the activity's showError
 * instead. On success it treats the response as a JSONObject: mode 1 handles a PIN update and
 * reloads the PIN when it succeeded, mode 4 handles WhatsApp delivery, and any other mode handles
 * the PIN fetch, storing serverPin and re-enabling the keypad. PinConfirmClickListener creates
 * modes 1 and 2 for the same update request.
 */
package app.ui2;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.v38s.PinLoginActivity;

import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PinApiListener
    implements Response.ErrorListener, Response.Listener {

    /**
     * Each side has branches for only some values: errors for 0, 2, 3 and 5, responses for 1 and
     * 4, and both a default. A mode with no case on one side therefore reaches that side's default
     * branch.
     */
    public final int mode;

    public final PinLoginActivity activity;

    public PinApiListener(final PinLoginActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(@NonNull final VolleyError error) {
        final PinLoginActivity activity = this.activity;
        switch (mode) {
            case 0:
                Toast.makeText(
                    activity,
                    "Gagal terhubung ke server.",
                    Toast.LENGTH_LONG
                ).show();
                Log.e(
                    "PinLoginActivity",
                    "Error fetching profile for WA check: ",
                    error
                );
                break;
            case 2:
                String errorMessage = "Gagal memperbarui PIN. Silakan coba lagi.";
                // When the server sent an error body, it replaces the generic text and is shown as
                // is. A timeout or a failed connection has no networkResponse and keeps the
                // default message.
                final NetworkResponse response = error.networkResponse;
                if (response != null &&
                    response.data != null) {
                    errorMessage = new String(response.data);
                }
                Log.e(
                    "PinLoginActivity",
                    "Error updating PIN: ",
                    error
                );
                Toast.makeText(
                    activity,
                    errorMessage,
                    Toast.LENGTH_SHORT
                ).show();
                break;
            case 3:
                Log.e(
                    "PinLoginActivity",
                    "Error updating PIN: ",
                    error
                );
                Toast.makeText(
                    activity,
                    "Gagal memperbarui PIN. Silakan coba lagi.",
                    Toast.LENGTH_SHORT
                ).show();
                break;
            case 5:
                Log.e(
                    "PinLoginActivity",
                    "Error sending WhatsApp message: ",
                    error
                );
                Toast.makeText(
                    activity,
                    "Gagal mengirim pesan WhatsApp. Periksa koneksi atau API Key Anda.",
                    Toast.LENGTH_LONG
                ).show();
                break;
            default:
                activity.showError(
                    "Gagal mengambil data PIN. Periksa koneksi Anda."
                );
                Log.e(
                    "PinLoginActivity",
                    "Error fetching PIN: ",
                    error
                );
                break;
        }
    }

    @Override
    public void onResponse(@NonNull final Object objectResponse) {
        final PinLoginActivity activity = this.activity;
        final JSONObject response = (JSONObject) objectResponse;
        switch (mode) {
            case 1:
                // Matching ignores case, so "SUCCESS" also counts. The server's message is shown
                // whatever the status, with a fallback text when the field is missing.
                final boolean success = "success".equalsIgnoreCase(
                    response.optString("status")
                );
                Toast.makeText(
                    activity,
                    response.optString(
                        "message",
                        "Gagal memperbarui PIN"
                    ),
                    Toast.LENGTH_SHORT
                ).show();
                if (success) {
                    // Only after a confirmed change is the PIN loaded again through the activity.
                    activity.loadPinFromServer();
                }
                break;
            case 4:
                // optBoolean gives false when status is missing, so an absent field is reported as
                // a failure, followed by the msg text, which is empty if msg is missing too.
                if (response.optBoolean("status")) {
                    Toast.makeText(
                        activity,
                        "PIN berhasil dikirim ke WhatsApp.",
                        Toast.LENGTH_LONG
                    ).show();
                } else {
                    Toast.makeText(
                        activity,
                        "Gagal mengirim PIN ke WhatsApp: " +
                            response.optString("msg"),
                        Toast.LENGTH_LONG
                    ).show();
                }
                break;
            default:
                try {
                    final JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        // The null fallback tells a missing pin apart from a present one.
                        // serverPin is assigned before the check, so an empty or absent PIN still
                        // overwrites the previous value.
                        String pin = data.optString("pin", null);
                        activity.serverPin = pin;
                        // Only a non-empty PIN unlocks input: the field is cleared, the loading
                        // view hidden and the keypad enabled. Otherwise the user is told to create
                        // a PIN.
                        if (pin != null && !pin.isEmpty()) {
                            activity.pinInput.setText("");
                            activity.loadingView.setVisibility(View.GONE);
                            activity.setKeypadEnabled(true);
                            Log.d(
                                "PinLoginActivity",
                                "PIN berhasil diambil dari API."
                            );
                        } else {
                            activity.showError(
                                "PIN tidak ditemukan di server. Silakan buat PIN."
                            );
                        }
                    } else {
                        activity.showError(
                            "Data tidak ditemukan dalam respons."
                        );
                    }
                } catch (final Exception e) {
                    activity.showError(
                        "Error saat parsing respons API: " + e.getMessage()
                    );
                    Log.e(
                        "PinLoginActivity",
                        "Error parsing API response: ",
                        e
                    );
                }
                break;
        }
    }
}
