/*
 * Click handler for RegisterActivity in which mode 0 closes the screen and any other mode
 * validates the form in a fixed order and then sends a register call through Retrofit. Each failed
 * check sets an error on one field and returns, so at most one field is flagged per click. When
 * every check passes, the progress dialog is shown and the reply goes to a MultiTypeHolder in mode
 * 5.
 */
package app.ui2;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import app.text.TextHelper;

import com.v38s.RegisterActivity;
import com.v38s.api.ApiClient;
import com.v38s.api.ApiService;
import com.v38s.api.RegisterRequest;

public final class RegisterClickListener implements View.OnClickListener {
    public final int mode;
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity registerActivity, int i) {
        mode = i;
        activity = registerActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int i = RegisterActivity.DEFAULT_TAB;
                activity.finish();
                break;
            default:
                // A true result from flagIfEmpty means the field was flagged, so checking
                // stops at the first failure. Field names do not match their messages; go by the
                // code.
                if (RegisterActivity.flagIfEmpty(activity.etName, "Nama depan harus diisi") || RegisterActivity.flagIfEmpty(activity.etEmail, "Nomor WhatsApp harus diisi")) {
                    return;
                }
                // The value read from etPin is checked as an email, first for emptiness and then
                // against Patterns.EMAIL_ADDRESS.
                String email = TextHelper.textOf(activity.etPin);
                if (TextUtils.isEmpty(email)) {
                    activity.etPin.setError("Email harus diisi");
                    activity.etPin.requestFocus();
                    return;
                }
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    activity.etPin.setError("Email tidak valid");
                    activity.etPin.requestFocus();
                    return;
                }
                if (RegisterActivity.flagIfEmpty(activity.etConfirmPin, "NIK harus diisi")) {
                    return;
                }
                String password = TextHelper.textOf(activity.etKtp);
                // Length is counted on the value TextHelper.textOf returns: "12345" fails and
                // "123456" passes.
                if (password.length() < 6) {
                    activity.etKtp.setError("Password minimal 6 karakter");
                    activity.etKtp.requestFocus();
                    return;
                }
                // The confirmation is trimmed before comparing, and equals is case-sensitive, so
                // "abc123" and "ABC123" do not match.
                if (!password.equals(activity.etAddress.getText().toString().trim())) {
                    activity.etAddress.setError("Konfirmasi password tidak cocok");
                    activity.etAddress.requestFocus();
                    return;
                }
                // Exactly six digits are required: "123456" passes, while "12345", "1234567" and
                // "12a456" fail.
                if (!activity.etBirthDate.getText().toString().trim().matches("\\d{6}")) {
                    activity.etBirthDate.setError("PIN harus 6 digit angka");
                    activity.etBirthDate.requestFocus();
                    return;
                }
                activity.progressDialog.show();
                // Ten values go into RegisterRequest in this order; etPhone, etNik and
                // etReferralCode are sent without any check in this method.
                ApiClient.getClient(activity, com.v38s.api.BackendConfig.baseUrl()).create(ApiService.class).register(new RegisterRequest(TextHelper.textOf(activity.etName), TextHelper.textOf(activity.etPhone), TextHelper.textOf(activity.etEmail), TextHelper.textOf(activity.etPin), TextHelper.textOf(activity.etConfirmPin), TextHelper.textOf(activity.etKtp), TextHelper.textOf(activity.etAddress), TextHelper.textOf(activity.etBirthDate), TextHelper.textOf(activity.etNik), TextHelper.textOf(activity.etReferralCode))).enqueue((retrofit2.Callback) new MultiTypeHolder(activity, 5));
                break;
        }
    }
}
