/*
 * Gates entry to the dashboard behind a PIN or biometric check. onCreate stops at once if no saved
 * token exists. Otherwise it binds the ten digit buttons and the backspace, login and fingerprint
 * buttons to listeners from app.ui2, then fetches the PIN data through a Volley request whose
 * replies go to PinApiListener codes 6 and 7. onResume runs after that and on every return to the
 * screen. If the session is still fresh it goes straight to the dashboard; otherwise it clears the
 * entry and may open a biometric prompt.
 */
package com.v38s;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import app.scheduling.ChatSendListener;
import app.ui2.ActionClickListener;
import app.ui2.PinApiListener;
import app.ui2.PinBiometricCallback;
import app.ui2.PinDialogClickListener;
import app.ui2.PinLoginProfileRequest;

import com.v38s.utils.PrefManager;

import androidx.core.content.ContextCompat;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public class PinLoginActivity extends AppCompatActivity {

    /**
     * Holds the typed digits; resetPin empties it together with the visible text.
     */
    public final StringBuilder pinBuffer = new StringBuilder();
    public EditText pinInput;
    public Button loginButton, backspaceButton;
    public ImageButton fingerprintButton;
    public String authToken;
    public String serverPin;
    public static final int DEFAULT_ARG = 0;
    /**
     * In this class it is set only by onLoginSuccess and cleared by resetPin. onPause records the
     * activity time only while it is true.
     */
    public boolean loggedIn = false;
    public PrefManager prefManager;
    public RequestQueue requestQueue;
    public View loadingView;

    /**
     * Returns the screen to a fresh entry state: empty buffer and text, keypad on, and loggedIn
     * false, so a later onPause writes no timestamp.
     */
    public final void resetPin() {
        pinBuffer.setLength(0);
        pinInput.setText("");
        setKeypadEnabled(true);
        loggedIn = false;
    }

    public final void setKeypadEnabled(boolean enabled) {
        // Ten digit keys plus the fingerprint button. Backspace and the login button are left out,
        // so they keep their state while the keypad is off.
        int[] keypadIds = {
                R.id.pin_confirm_one, R.id.pin_confirm_two, R.id.pin_confirm_three,
                R.id.pin_confirm_four, R.id.pin_confirm_five, R.id.pin_confirm_six,
                R.id.pin_confirm_seven, R.id.pin_confirm_eight, R.id.pin_confirm_nine,
                R.id.pin_confirm_zero, R.id.pin_verify_btn_fingerprint
        };
        for (int id : keypadIds) {
            findViewById(id).setEnabled(enabled);
        }
    }

    /**
     * Sends the new PIN as {"pin": newPin} through the shared queue. It uses request type 2, with
     * success going to ChatSendListener code 11 (given both PINs) and errors to PinApiListener
     * code 3. If the JSON cannot be built, a toast is shown and nothing is sent.
     */
    public final void updatePinRemote(String newPin, String oldPin) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("pin", newPin);
        } catch (JSONException e) {
            Log.e("PinLoginActivity", "Error creating JSON for PIN update", e);
            Toast.makeText(this, "Terjadi kesalahan saat menyimpan PIN.", Toast.LENGTH_SHORT).show();
            return;
        }
        PinLoginProfileRequest request = new PinLoginProfileRequest(this, payload,
                new ChatSendListener(this, newPin, oldPin, 11),
                new PinApiListener(this, 3),
                2);
        requestQueue.add(request);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_login);

        prefManager = PrefManager.getInstance(this);
        requestQueue = Volley.newRequestQueue(this);
        authToken = prefManager.getToken();

        // trim() makes a token of only spaces count as missing. Calling finish() inside onCreate
        // makes the system skip onStart and onResume, so onResume never runs against unbound
        // views; return skips the rest of setup.
        if (authToken == null || authToken.trim().isEmpty()) {
            Toast.makeText(this, "Token tidak ditemukan. Silakan login ulang.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        pinInput = findViewById(R.id.pin_info);
        loginButton = findViewById(R.id.pin_confirm_continue_btn);
        backspaceButton = findViewById(R.id.pin_confirm_backspace_btn);
        fingerprintButton = findViewById(R.id.pin_verify_btn_fingerprint);
        loadingView = findViewById(R.id.pin_verify_loading);

        int[] numberButtonIds = {
                R.id.pin_confirm_one, R.id.pin_confirm_two, R.id.pin_confirm_three,
                R.id.pin_confirm_four, R.id.pin_confirm_five, R.id.pin_confirm_six,
                R.id.pin_confirm_seven, R.id.pin_confirm_eight, R.id.pin_confirm_nine,
                R.id.pin_confirm_zero
        };
        for (int id : numberButtonIds) {
            Button btn = findViewById(id);
            // Each digit listener is given its own button along with code 3.
            btn.setOnClickListener(new ActionClickListener(3, this, btn));
        }

        fingerprintButton.setOnClickListener(new PinDialogClickListener(this, 2));

        backspaceButton.setOnClickListener(new PinDialogClickListener(this, 0));

        loginButton.setOnClickListener(new PinDialogClickListener(this, 1));

        loadPinFromServer();
    }

    /**
     * Locks the keypad and hides backspace while the request is in flight; showError turns them
     * back on.
     */
    public final void loadPinFromServer() {
        loadingView.setVisibility(View.GONE);
        backspaceButton.setVisibility(View.GONE);
        pinInput.setText("Mengambil data PIN...");
        setKeypadEnabled(false);

        PinLoginProfileRequest request = new PinLoginProfileRequest(this,
                new PinApiListener(this, 6),
                new PinApiListener(this, 7),
                0);

        // Retry policy dengan timeout 15 detik
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(15000, 1, 1f));

        requestQueue.add(request);
    }

    /**
     * Puts the message both in the PIN field and in a toast, and restores backspace and the keypad
     * so the user can type again.
     */
    public final void showError(String message) {
        loadingView.setVisibility(View.GONE);
        backspaceButton.setVisibility(View.VISIBLE);
        pinInput.setText(message);
        setKeypadEnabled(true);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Setting loggedIn to true lets onPause stamp the activity time. NEW_TASK with CLEAR_TASK
     * removes this screen and everything beneath it from the task, so Back from the dashboard does
     * not return here.
     */
    public final void onLoginSuccess(String loginMethod) {
        loggedIn = true;
        setKeypadEnabled(false);

        Toast.makeText(this, "Login berhasil (" + loginMethod + ")", Toast.LENGTH_SHORT).show();
        prefManager.setLoggedIn(true);

        Intent intent = new Intent(PinLoginActivity.this, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();

        android.content.SharedPreferences prefs =
                getSharedPreferences("app_prefs", MODE_PRIVATE);

        long lastActive =
                prefs.getLong("last_active_time", 0);

        long now = System.currentTimeMillis();

        // 10 × 60 × 1000 = 600000 ms. A missing timestamp reads as 0, so now − 0 is far over the
        // limit and the PIN is asked for. Example: resuming 540000 ms after the stamp is not
        // expired, while resuming 600001 ms after it is.
        boolean expired =
                (now - lastActive) > 10 * 60 * 1000; // 10 menit

        // Skipping the PIN needs both the saved logged-in flag and an unexpired timestamp.
        if (prefManager.isLoggedIn() && !expired) {

            Intent intent =
                    new Intent(this, DashboardActivity.class);

            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
            );

            startActivity(intent);
            finish();
            return;
        }

        // Every start that is not skipped begins with an empty PIN and the loading view shown.
        resetPin();
        loadingView.setVisibility(View.VISIBLE);

        boolean fingerprintEnabled =
                prefManager.prefs.getBoolean("biometric_enabled", false);

        if (fingerprintEnabled) {

            BiometricManager biometricManager =
                    BiometricManager.from(this);

            // Accepts strong biometrics or the device's own PIN, pattern or password. On any other
            // result no prompt is shown and the keypad is the only way in.
            int result = biometricManager.canAuthenticate(
                    BiometricManager.Authenticators.BIOMETRIC_STRONG |
                            BiometricManager.Authenticators.DEVICE_CREDENTIAL
            );

            if (result == BiometricManager.BIOMETRIC_SUCCESS) {

                // The main executor runs PinBiometricCallback on the UI thread, so it can touch
                // views directly.
                Executor executor =
                        ContextCompat.getMainExecutor(this);


                BiometricPrompt biometricPrompt =
                        new BiometricPrompt(this, executor,
                                new PinBiometricCallback(this));

                BiometricPrompt.PromptInfo promptInfo =
                        new BiometricPrompt.PromptInfo.Builder()
                                .setTitle("Login Fingerprint")
                                .setSubtitle("Gunakan sidik jari atau device PIN")
                                .setDescription("PIN tetap tersedia untuk login manual")
                                .setDeviceCredentialAllowed(true)
                                .build();

                biometricPrompt.authenticate(promptInfo);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // This timestamp is what onResume compares against. It is written only once the PIN has
        // been passed here, so leaving the locked screen does not unlock it. apply() writes
        // asynchronously.
        if (loggedIn) {
            getSharedPreferences("app_prefs", MODE_PRIVATE)
                    .edit()
                    .putLong("last_active_time",
                            System.currentTimeMillis())
                    .apply();
        }
    }
}
