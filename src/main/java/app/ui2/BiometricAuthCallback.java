/*
 * Handles the outcome of a fingerprint prompt for BiometricActivity. A success marks the user as
 * logged in, records the activity time and replaces the whole task with DashboardActivity. A
 * failed attempt or an error is passed to a runnable posted to the UI thread, except error codes
 * 10 and 13, which only close the activity.
 */
package app.ui2;

import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.v38s.BiometricActivity;
import com.v38s.DashboardActivity;

import app.actions.AuthFailedRunnable;
import app.ui.tasks.ActionRunnable;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {

    public final BiometricActivity activity;

    public BiometricAuthCallback(final BiometricActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAuthenticationError(final int errorCode, @NonNull final CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        final BiometricActivity activity = this.activity;
        // Codes 10 and 13 end the screen without showing errString. Every other code passes
        // errString to ActionRunnable together with the selector 18.
        switch (errorCode) {
            case 10:
            case 13:
                activity.finish();
                break;
            default:
                // runOnUiThread runs the task at once when already on the main thread and posts it
                // otherwise, so the prompt's callback thread does not matter.
                activity.runOnUiThread(
                    new ActionRunnable(18, this, errString)
                );
                break;
        }
    }

    @Override
    public final void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        final Runnable runnable = new AuthFailedRunnable(
            this,
            28
        );
        activity.runOnUiThread(runnable);
    }

    @Override
    public final void onAuthenticationSucceeded(@NonNull final BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        final BiometricActivity activity = this.activity;
        Toast.makeText(activity, "Login berhasil (Fingerprint)", Toast.LENGTH_SHORT).show();
        activity.prefManager.setLoggedIn(true);
        // Stamps the activity time the Dashboard checks, as PinLoginActivity's onPause does.
        activity.getSharedPreferences("app_prefs", 0).edit().putLong("last_active_time", System.currentTimeMillis()).apply();
        final Intent intent = new Intent(activity, DashboardActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity of the current task, so Back
        // from the dashboard cannot return to the login screen; finish() below also ends this
        // activity explicitly.
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        activity.startActivity(intent);
        activity.finish();
    }
}
