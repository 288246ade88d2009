/*
 * Reports the outcome of the biometric prompt used to turn on biometric login in ProfileActivity.
 * An error or a rejected attempt shows a toast and unchecks biometricSwitch. Success writes
 * biometric_enabled = true and checks the switch.
 */
package app.ui2;

import androidx.biometric.BiometricPrompt;

import com.v38s.ProfileActivity;

public final class ProfileBiometricCallback extends BiometricPrompt.AuthenticationCallback {
    public final ProfileActivity activity;

    public ProfileBiometricCallback(ProfileActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Covers cancellation and hardware errors; the message from the prompt is appended to the
     * toast, and nothing is written to preferences.
     */
    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);

        int flags=ProfileActivity.DEFAULT_FLAGS;
        ProfileActivity activity = this.activity;
        activity.showToast("Otentikasi gagal: " + ((Object) errString));
        activity.biometricSwitch.setChecked(false);
    }

    @Override
    public final void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        int flags=ProfileActivity.DEFAULT_FLAGS;
        ProfileActivity activity = this.activity;
        activity.showToast("Otentikasi gagal. Coba lagi.");
        activity.biometricSwitch.setChecked(false);
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
        super.onAuthenticationSucceeded(authenticationResult);
        ProfileActivity activity = this.activity;
        // Only success stores biometric_enabled. The switch is checked again, since a rejected
        // attempt before this one unchecked it.
        activity.prefs.editor.putBoolean("biometric_enabled", true).apply();
        activity.biometricSwitch.setChecked(true);
        activity.showToast("Login biometrik berhasil diaktifkan.");
    }
}
