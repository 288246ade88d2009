/*
 * Handles three clicks on the profile edit screen. Mode 0 checks the password pair, builds a JSON
 * body from the non-empty form fields and the optional selected bitmap, and queues a
 * ProfileRequest POST whose results go to UbahDataCallback. Mode 1 opens a photo dialog whose
 * choose button gets a mode 2 listener. Mode 2, like any other value, launches an image picker
 * through the activity's launcher. Every mode works on state held by UbahDataActivity: its view
 * bindings, selectedBitmap, networkQueue, loading flag and picker launcher.
 */
package app.ui2;

import com.v38s.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.v38s.UbahDataActivity;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;

public final class UbahDataClickListener implements View.OnClickListener {
    public final int mode;
    public final UbahDataActivity activity;

    public UbahDataClickListener(UbahDataActivity ubahDataActivity, int mode) {
        this.mode = mode;
        this.activity = ubahDataActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UbahDataActivity ubahDataActivity = this.activity;
        switch (this.mode) {
            case 0:
                // All seven fields are trimmed, so input made only of spaces counts as empty
                // below.
                String firstName = ((TextInputEditText)
                        ubahDataActivity.viewBindings.firstNameInput).getText()
                        .toString()
                        .trim();
                String lastName = ((TextInputEditText)
                        ubahDataActivity.viewBindings.lastNameInput).getText()
                        .toString()
                        .trim();
                String phone = ((TextInputEditText)
                        ubahDataActivity.viewBindings.phoneInput).getText()
                        .toString()
                        .trim();
                String email = ((TextInputEditText)
                        ubahDataActivity.viewBindings.emailInput).getText()
                        .toString()
                        .trim();
                String address = ((TextInputEditText)
                        ubahDataActivity.viewBindings.addressInput).getText()
                        .toString()
                        .trim();
                String password = ((TextInputEditText)
                        ubahDataActivity.viewBindings.passwordInput).getText()
                        .toString()
                        .trim();
                String confirmPassword = ((TextInputEditText)
                        ubahDataActivity.viewBindings.confirmPasswordInput).getText()
                        .toString()
                        .trim();
                // The pair only has to match when a password is typed: "abc" with "abd" is
                // rejected, while an empty password passes whatever the confirmation holds, and
                // then no password key is sent.
                if (password.isEmpty() || password.equals(confirmPassword)) {
                    JSONObject payload = new JSONObject();
                    try {
                        // Each key is added only when its field is non-empty, so the body carries
                        // just the filled fields; with only the email filled and no photo it is
                        // {"email": ...}.
                        if (!firstName.isEmpty()) {
                            payload.put("nama_depan", firstName);
                        }
                        if (!lastName.isEmpty()) {
                            payload.put("nama_belakang", lastName);
                        }
                        if (!phone.isEmpty()) {
                            payload.put("no_wa", phone);
                        }
                        if (!email.isEmpty()) {
                            payload.put("email", email);
                        }
                        if (!address.isEmpty()) {
                            payload.put("alamat", address);
                        }
                        if (!password.isEmpty()) {
                            payload.put("password", password);
                        }
                        Bitmap bitmap = ubahDataActivity.selectedBitmap;
                        if (bitmap != null) {
                            ByteArrayOutputStream byteArrayOutputStream =
                                    new ByteArrayOutputStream();
                            // Compressed as JPEG at quality 90; flag 2 is Base64.NO_WRAP, so the
                            // encoded photo contains no line breaks inside the JSON string.
                            bitmap.compress(
                                    Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
                            payload.put(
                                    "foto_fropile",
                                    Base64.encodeToString(
                                            byteArrayOutputStream.toByteArray(), 2));
                        }
                        // An empty body means no field was filled and no photo chosen, so no
                        // request is sent and loading is never switched on.
                        if (payload.length() == 0) {
                            Toast.makeText(
                                    ubahDataActivity, "Tidak ada data yang diubah", Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        } else {
                            // Loading is switched on before queueing, and both UbahDataCallback
                            // branches for this request switch it off.
                            ubahDataActivity.setLoading(true);
                            // Only the field names are logged, the body may hold the password.
                            Log.d(
                                    "UbahDataActivity",
                                    "Sending update profile: " + payload.names());
                            ProfileRequest profileRequest =
                                    new ProfileRequest(
                                            ubahDataActivity,
                                            payload,
                                            new UbahDataCallback(ubahDataActivity, 0),
                                            new UbahDataCallback(ubahDataActivity, 1));
                            // A 15000 ms initial timeout with one retry; Volley's backoff
                            // multiplier of 1 adds the current timeout again, so the retry waits
                            // up to 30000 ms.
                            profileRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
                            ubahDataActivity.networkQueue.add(profileRequest);
                            return;
                        }
                    } catch (JSONException e) {
                        // Any JSONException while building the body ends the click with a toast,
                        // and no request is sent.
                        e.printStackTrace();
                        Toast.makeText(
                                ubahDataActivity,
                                "Terjadi kesalahan saat membuat data",
                                Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                }
                // Reached only on a password mismatch, because every path inside the if returns
                // first.
                Toast.makeText(
                                ubahDataActivity,
                                "Password dan konfirmasi password tidak cocok",
                                Toast.LENGTH_SHORT)
                        .show();
                return;
            case 1:
                int i3 = UbahDataActivity.DEFAULT_VALUE;
                AlertDialog.Builder builder = new AlertDialog.Builder(ubahDataActivity);
                View dialogView =
                        LayoutInflater.from(ubahDataActivity)
                                .inflate(R.layout.dialog_pilih_foto, null, false);
                // missingId always holds the last id looked up, so the exception below names the button
                // that was missing.
                int missingId = R.id.btn_pilih_gambar;
                Button chooseButton = dialogView.findViewById(R.id.btn_pilih_gambar);
                if (chooseButton != null) {
                    missingId = R.id.btn_selesai_gambar;
                    Button cancelButton = dialogView.findViewById(missingId);
                    if (cancelButton != null) {
                        builder.setView((LinearLayout) dialogView);
                        Dialog dialog = builder.create();
                        // Choosing opens the picker through a mode 2 listener without dismissing
                        // this dialog; the other button goes to ActionClickListener with code 5
                        // and the dialog.
                        chooseButton.setOnClickListener(new UbahDataClickListener(ubahDataActivity, 2));
                        cancelButton.setOnClickListener(
                                new ActionClickListener(5, ubahDataActivity, dialog));
                        dialog.show();
                        return;
                    }
                }
                // A missing button stops with an exception naming that id's resource name, instead
                // of showing a dialog with a dead button.
                throw new NullPointerException(
                        "Missing required view with ID: "
                                .concat(dialogView.getResources().getResourceName(missingId)));
            default:
                int i4 = UbahDataActivity.DEFAULT_VALUE;
                // ACTION_PICK limited to image MIME types and launched through the activity's
                // result launcher, which must already be registered when this click happens.
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                ubahDataActivity.imagePickerLauncher.launch(intent);
                return;
        }
    }
}
