/*
 * Handles the three outcomes of a BiometricPrompt started from MainActivity. A hard error logs the
 * code, shows a toast and rebuilds the ordinary login screen: it sets the layout, binds views,
 * wires click listeners and creates a new non-cancelable progress dialog, in that order. A single
 * failed attempt only logs and toasts, and leaves the prompt up for another try. Success opens
 * DashboardActivity and finishes MainActivity.
 */
package app.ui2;

import com.v38s.R;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.biometric.BiometricPrompt;

import com.v38s.DashboardActivity;
import com.v38s.MainActivity;

public final class BiometricLoginCallback extends BiometricPrompt.AuthenticationCallback {
    public final MainActivity activity;

    public BiometricLoginCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.biometric.BiometricPrompt.AuthenticationCallback
    public final void onAuthenticationError(int i, CharSequence charSequence) {
        super.onAuthenticationError(i, charSequence);
        Log.e("MainActivity", "Authentication error: " + i + " - " + ((Object) charSequence));
        Toast.makeText(this.activity, "Otentikasi biometrik gagal: " + ((Object) charSequence), Toast.LENGTH_SHORT).show();
        MainActivity mainActivity = this.activity;
        // setContentView inflates a new view tree, so bindViews and setClickListeners must come
        // after it to work on those views and not on the old ones.
        mainActivity.setContentView(R.layout.activity_main);
        mainActivity.bindViews();
        mainActivity.setClickListeners();
        mainActivity.loadingDialog = new ProgressDialog(mainActivity);
        mainActivity.loadingDialog.setMessage("Logging in...");
        // The dialog cannot be cancelled, so it stays up until code dismisses it.
        mainActivity.loadingDialog.setCancelable(false);
    }

    @Override // androidx.biometric.BiometricPrompt.AuthenticationCallback
    public final void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        Log.e("MainActivity", "Authentication failed!");
        Toast.makeText(this.activity, "Otentikasi biometrik gagal. Coba lagi.", Toast.LENGTH_SHORT).show();
    }

    @Override // androidx.biometric.BiometricPrompt.AuthenticationCallback
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
        super.onAuthenticationSucceeded(authenticationResult);
        Log.d("MainActivity", "Authentication succeeded!");
        MainActivity mainActivity = this.activity;
        Toast.makeText(mainActivity, "Login berhasil dengan biometrik!", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(mainActivity, (Class<?>) DashboardActivity.class);
        // finish() below takes the login screen off the stack, so pressing Back on the dashboard
        // does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.startActivity(intent);
        mainActivity.finish();
    }
}
