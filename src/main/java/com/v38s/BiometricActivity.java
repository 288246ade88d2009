/*
 * Gates entry behind a system authentication dialog that accepts a strong biometric or the device
 * PIN, pattern or password. onCreate first asks BiometricManager whether either kind is usable. If
 * not, it shows a toast and replaces the whole task with the PIN login screen. Otherwise it builds
 * a prompt on the main-thread executor, sends results to a BiometricAuthCallback holding this
 * activity, and shows it at once; onStop cancels any prompt still open.
 */
package com.v38s;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import app.ui2.BiometricAuthCallback;

import com.v38s.utils.PrefManager;

import java.util.concurrent.Executor;

public class BiometricActivity extends AppCompatActivity {

    public BiometricPrompt biometricPrompt;
    public Executor executor;
    public PrefManager prefManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = PrefManager.getInstance(this);

        // Inisialisasi executor untuk prompt biometrik
        executor = ContextCompat.getMainExecutor(this);

        // Cek apakah perangkat mendukung biometrik atau kredensial perangkat
        BiometricManager biometricManager = BiometricManager.from(this);
        // Every result other than BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled,
        // takes the default branch; its return keeps the prompt from being built for an activity
        // that is already finishing.
        switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                break;
            default:
                Toast.makeText(this, "Biometrik tidak tersedia. Silakan login dengan PIN.", Toast.LENGTH_LONG).show();
                Intent loginIntent = new Intent(BiometricActivity.this, PinLoginActivity.class);
                // NEW_TASK with CLEAR_TASK removes this activity and everything under it, so Back
                // cannot lead back to the biometric screen.
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(loginIntent);
                finish();
                return;
        }

        // Buat dan inisialisasi BiometricPrompt
        biometricPrompt = new BiometricPrompt(BiometricActivity.this, executor, new BiometricAuthCallback(BiometricActivity.this));

        // Buat PromptInfo untuk menampilkan dialog biometrik
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Login Biometrik")
                .setSubtitle("Gunakan sidik jari atau PIN/Pattern/Password perangkat")
                .setDescription("Otentikasi untuk melanjutkan ke dashboard.")
                .setDeviceCredentialAllowed(true) // Izinkan PIN/Pattern/Password perangkat
                .build();

        // Tampilkan dialog biometrik
        biometricPrompt.authenticate(promptInfo);
    }

    /**
     * Cancelling here dismisses a prompt left open while the activity is hidden; the null check
     * covers the path where onCreate returned before building the prompt.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (biometricPrompt != null) {
            biometricPrompt.cancelAuthentication(); // Batalkan otentikasi jika activity berhenti
        }
    }
}
