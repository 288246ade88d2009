/*
 * Passes fingerprint prompt results to PinLoginActivity. Errors and failed attempts are posted to
 * the UI thread as tasks carrying the error text or the selector 4, and a success logs the user in
 * at most once.
 */
package app.ui2;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.v38s.PinLoginActivity;

public final class PinBiometricCallback extends BiometricPrompt.AuthenticationCallback {

    public final PinLoginActivity activity;

    public PinBiometricCallback(final PinLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAuthenticationError(final int errorCode, @NonNull final CharSequence errString) {
        activity.runOnUiThread(
            new UiTask(5, this, errString)
        );
    }

    @Override
    public final void onAuthenticationFailed() {
        final Runnable runnable =
            new MainThreadTask(
                this,
                4
            );
        activity.runOnUiThread(runnable);
    }

    @Override
    public final void onAuthenticationSucceeded(
        @NonNull final BiometricPrompt.AuthenticationResult result) {
        final PinLoginActivity activity = this.activity;
        // The loggedIn check keeps a success from running onLoginSuccess again once the activity
        // has already completed a login.
        if (!activity.loggedIn) {
            activity.onLoginSuccess("Fingerprint");
        }
    }
}
