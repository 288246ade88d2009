/*
 * Decides at start between fingerprint login and the password form. Fingerprint is used only when
 * it is switched on in preferences, a token is stored, and the device can do strong biometric
 * authentication. In that case the prompt is shown and onCreate returns before any layout is set.
 * Otherwise it sets the layout, binds the fields, wires the three click listeners and prepares a
 * progress dialog that cannot be cancelled.
 */
package com.v38s;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import app.ui2.BiometricLoginCallback;
import app.ui2.MainClickListener;

import com.v38s.utils.PrefManager;

/**
 * The login screen: email and password (MainClickListener, answered by MultiplexCallback 27), with
 * links to registration and password recovery. With fingerprint login switched on and a session
 * stored, the fingerprint is asked first (BiometricLoginCallback); the form shows when it fails.
 */
public class MainActivity extends AppCompatActivity {
    public EditText usernameInput;
    public EditText passwordInput;
    public Button loginButton;
    public TextView registerText;
    public TextView forgotPasswordText;
    public ProgressDialog loadingDialog;
    public PrefManager prefManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = PrefManager.getInstance(this);
        // All three conditions must hold: the stored switch, a non-empty token (TextUtils treats
        // null as empty), and a device able to use a strong biometric; if any fails, the form is
        // shown at once.
        if (prefManager.prefs.getBoolean("biometric_enabled", false)
                && !TextUtils.isEmpty(prefManager.getToken())
                && BiometricManager.from(this).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                        == BiometricManager.BIOMETRIC_SUCCESS) {
            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle("Login Biometrik")
                    .setSubtitle("Gunakan sidik jari untuk masuk")
                    .setNegativeButtonText("Gunakan password")
                    .build();
            // The main executor makes the callback run on the UI thread, so it can work with
            // views.
            new BiometricPrompt(this, ContextCompat.getMainExecutor(this), new BiometricLoginCallback(this))
                    .authenticate(promptInfo);
            // Returning here skips setContentView and bindViews, so the view fields and
            // loadingDialog stay null until the form is set up.
            return;
        }
        setContentView(R.layout.activity_main);
        bindViews();
        setClickListeners();
        // Created after the views; setCancelable(false) stops back from dismissing it while a
        // login runs.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Logging in...");
        loadingDialog.setCancelable(false);
    }

    public final void bindViews() {
        usernameInput = findViewById(R.id.etEmail);
        passwordInput = findViewById(R.id.etPassword);
        loginButton = findViewById(R.id.btnLogin);
        registerText = findViewById(R.id.tvRegister);
        forgotPasswordText = findViewById(R.id.tvForgotPassword);
    }

    public final void setClickListeners() {
        // The number tells MainClickListener which action to take: 0 for register, 1 for forgot
        // password, 2 for login.
        registerText.setOnClickListener(new MainClickListener(this, 0));
        forgotPasswordText.setOnClickListener(new MainClickListener(this, 1));
        loginButton.setOnClickListener(new MainClickListener(this, 2));
    }
}
