/*
 * A single click listener class serves three controls on MainActivity, chosen by the action code
 * given at construction. Code 0 opens registration, 1 opens password recovery, and any other value
 * submits the login form. Submitting checks that the email is present and well formed, then that
 * the password is present. It marks the first field that fails with an error and focuses it. Only
 * when every check passes does it show the loading dialog and enqueue an asynchronous login
 * request, whose reply goes to MultiplexCallback.
 */
package app.ui2;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.v38s.ForgotPasswordActivity;
import com.v38s.MainActivity;
import com.v38s.RegisterActivity;
import com.v38s.api.ApiClient;
import com.v38s.api.ApiService;
import com.v38s.api.LoginRequest;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public MainClickListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0:
                mainActivity.startActivity(new Intent(mainActivity, (Class<?>) RegisterActivity.class));
                return;
            case 1:
                mainActivity.startActivity(new Intent(mainActivity, (Class<?>) ForgotPasswordActivity.class));
                return;
            default:
                String email = app.text.TextHelper.getText(mainActivity.usernameInput);
                String password = app.text.TextHelper.getText(mainActivity.passwordInput);
                // The checks stop at the first failure, so an invalid email hides a missing
                // password until the email is fixed.
                if (TextUtils.isEmpty(email)) {
                    mainActivity.usernameInput.setError("Email harus diisi");
                    mainActivity.usernameInput.requestFocus();
                    return;
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    mainActivity.usernameInput.setError("Email tidak valid");
                    mainActivity.usernameInput.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    mainActivity.passwordInput.setError("Password harus diisi");
                    mainActivity.passwordInput.requestFocus();
                    return;
                } else {
                    // loadingDialog must already be assigned or this throws NullPointerException;
                    // BiometricLoginCallback's error path is one place that creates it.
                    mainActivity.loadingDialog.show();
                    ((ApiService) ApiClient.getClient(mainActivity, com.v38s.api.BackendConfig.baseUrl()).create(ApiService.class)).login(new LoginRequest(email, password)).enqueue(new app.net.MultiplexCallback(mainActivity, 27));
                    return;
                }
        }
    }
}
