/*
 * Shows a short retry toast over the biometric login activity after a fingerprint is not
 * recognised, and leaves that screen open.
 */
package app.actions;

import android.widget.Toast;

import app.ui2.BiometricAuthCallback;

/**
 * Runs on the UI thread after a fingerprint that was not recognised. Mode 28 is the biometric
 * login screen (BiometricAuthCallback), which stays open for another try.
 */
public final class AuthFailedRunnable implements Runnable {
    public final Object target;
    public final int mode;

    public AuthFailedRunnable(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        // target must be a BiometricAuthCallback or the cast throws ClassCastException; its
        // activity supplies the toast context.
        BiometricAuthCallback callback = (BiometricAuthCallback) target;
        Toast.makeText(callback.activity, "Fingerprint gagal, coba lagi", Toast.LENGTH_SHORT).show();
    }
}
