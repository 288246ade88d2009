/*
 * Handles Volley replies and errors for the profile edit screen, with mode choosing the branch in
 * each method. In onResponse, mode 0 handles the update reply and any other mode fills the form
 * from a loaded profile. In onErrorResponse, mode 1 reports a failed update and any other mode a
 * failed load. Every branch first clears the activity's loading state. The update request passes
 * mode 0 as its listener and mode 1 as its error listener, so each half reaches its own update
 * branch.
 */
package app.ui2;

import com.v38s.R;

import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.v38s.ProfileActivity;
import com.v38s.UbahDataActivity;

import org.json.JSONObject;

public final class UbahDataCallback implements Response.Listener, Response.ErrorListener {
    public final int mode;
    public final UbahDataActivity activity;

    public UbahDataCallback(UbahDataActivity ubahDataActivity, int mode) {
        this.mode = mode;
        this.activity = ubahDataActivity;
    }

    /**
     * Both error branches log the VolleyError under the activity's tag and show a short toast.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        UbahDataActivity ubahDataActivity = this.activity;
        switch (this.mode) {
            case 1:
                int i2 = UbahDataActivity.DEFAULT_VALUE;
                ubahDataActivity.setLoading(false);
                Toast.makeText(ubahDataActivity, "Gagal memperbarui data", Toast.LENGTH_SHORT).show();
                Log.e("UbahDataActivity", "Error simpanData: ", volleyError);
                return;
            default:
                int i3 = UbahDataActivity.DEFAULT_VALUE;
                ubahDataActivity.setLoading(false);
                Toast.makeText(ubahDataActivity, "Gagal memuat data", Toast.LENGTH_SHORT).show();
                Log.e("UbahDataActivity", "Error loadUserData: ", volleyError);
                return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        UbahDataActivity ubahDataActivity = this.activity;
        // Volley hands JsonObjectRequest results over as JSONObject, so this cast holds for
        // ProfileRequest replies.
        JSONObject response = (JSONObject) obj;
        switch (this.mode) {
            case 0:
                int i2 = UbahDataActivity.DEFAULT_VALUE;
                ubahDataActivity.setLoading(false);
                Log.d("UbahDataActivity", "Response update: " + response.toString());
                // The status check ignores case, so "SUCCESS" also counts; anything else, a
                // missing status included, shows the server's message field or a fixed fallback.
                if ("success".equalsIgnoreCase(response.optString("status"))) {
                    Toast.makeText(ubahDataActivity, "Profil berhasil diperbarui", Toast.LENGTH_SHORT)
                            .show();
                    Intent intent = new Intent(ubahDataActivity, ProfileActivity.class);
                    // Together with finish() below, screens above an existing
                    // ProfileActivity are cleared instead of a new one being stacked on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ubahDataActivity.startActivity(intent);
                    ubahDataActivity.finish();
                    return;
                }
                Toast.makeText(
                                ubahDataActivity,
                                response.optString("message", "Gagal memperbarui profil"),
                                Toast.LENGTH_SHORT)
                        .show();
                return;
            default:
                int i3 = UbahDataActivity.DEFAULT_VALUE;
                ubahDataActivity.setLoading(false);
                // A reply without a data object only clears loading, and the form keeps what it
                // had; inside data, a missing key sets its field to an empty string.
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    ((TextInputEditText)
                                    (ubahDataActivity.viewBindings.firstNameInput))
                            .setText(data.optString("nama_depan", ""));
                    ((TextInputEditText)
                                    (ubahDataActivity.viewBindings.lastNameInput))
                            .setText(data.optString("nama_belakang", ""));
                    ((TextInputEditText)
                                    (ubahDataActivity.viewBindings.phoneInput))
                            .setText(data.optString("no_wa", ""));
                    ((TextInputEditText)
                                    (ubahDataActivity.viewBindings.emailInput))
                            .setText(data.optString("email", ""));
                    ((TextInputEditText)
                                    (ubahDataActivity.viewBindings.addressInput))
                            .setText(data.optString("alamat", ""));
                    // The key is read as spelled; circleCrop crops the loaded image to a circle,
                    // and logo_app shows while loading and if the load fails.
                    String photoUrl = data.optString("foto_fropile", "");
                    Glide.with(ubahDataActivity)
                            .load(photoUrl)
                            .circleCrop()
                            .placeholder(R.drawable.logo_app)
                            .error(R.drawable.logo_app)
                            .into((ImageView) ubahDataActivity.viewBindings.photoView);
                    return;
                }
                return;
        }
    }
}
