/*
 * Shows the signed-in user's profile screen, wires its menu rows to other screens and manages the
 * biometric login switch. onCreate first requires a stored token; without one it sends the user to
 * MainActivity before any layout is set. With a token it binds the views, attaches click handlers,
 * syncs the switch with the saved "biometric_enabled" flag and starts loadProfile. loadProfile is
 * also the pull-to-refresh action, so it repeats the token check before handing the profile
 * request to a PayloadHandler callback. The PrefManager in prefs holds both the token and the
 * biometric flag, which onCreate, the prompt callbacks and the switch listener all read or write.
 */
package com.v38s;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.v38s.api.ApiClient;
import com.v38s.api.ApiService;
import com.v38s.utils.PrefManager;

import app.ui2.PayloadHandler;
import app.ui2.ProfileMenuListener;


import java.util.concurrent.Executor;

/* ================= ACTIVITY ================= */

public class ProfileActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAGS = 0;

    /* ================= VIEW ================= */
    public TextView
            nameText,
            emailText,
            phoneText,
            balanceText;

    public ImageView avatarImage;

    /**
     * Each row is optional in the layout: onCreate null-checks every one of these rows before
     * attaching its listener, so a layout lacking a row still loads.
     */
    public LinearLayout
            editProfileRow,
            changePasswordRow,
            addressRow,
            bankRow,
            pinRow,
            biometricRow,
            logoutRow,
            helpRow,
            privacyRow,
            termsRow,
            rateRow,
            shareRow,
            historyRow;

    /**
     * Its state mirrors the "biometric_enabled" preference, and the preference only becomes true
     * after a BiometricPrompt authentication succeeds.
     */
    public Switch biometricSwitch;

    public SwipeRefreshLayout swipeRefresh;

    /* ================= DATA ================= */
    public PrefManager prefs;

    /* ================= BIOMETRIC ================= */
    public Executor mainExecutor;
    /**
     * Created only when the device reports strong biometrics as available; otherwise it stays null
     * and the switch is disabled, so authenticate is never reached.
     */
    public BiometricPrompt biometricPrompt;
    public BiometricPrompt.PromptInfo promptInfo;

    /* ================= LIFECYCLE ================= */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // prefs has to be set first because both the token check and the biometric flag below read
        // from it.
        prefs = PrefManager.getInstance(this);

        /* 🔐 CEK TOKEN */
        String token = prefs.getToken();

        // A null, empty or whitespace-only token counts as logged out; for example "  " trims to
        // "" and takes this branch.
        if (token == null || token.trim().isEmpty()) {

            navigateToMain();

            // Returning before setContentView leaves every view field null, which is acceptable
            // only because navigateToMain has already finished the activity.
            return;
        }

        setContentView(R.layout.activity_profile);

        /* ================= INIT VIEW ================= */
        nameText =
                findViewById(R.id.profileName);

        emailText =
                findViewById(R.id.profileEmail);

        phoneText =
                findViewById(R.id.profilePhone);

        avatarImage =
                findViewById(R.id.avatarImage);
        balanceText = findViewById(R.id.profileBalance);


        editProfileRow =
                findViewById(R.id.editProfileRow);

        changePasswordRow =
                findViewById(R.id.changePasswordRow);

        addressRow =
                findViewById(R.id.addressRow);

        bankRow =
                findViewById(R.id.bankRow);

        pinRow =
                findViewById(R.id.pinRow);

        biometricSwitch =
                findViewById(R.id.biometricSwitch);

        logoutRow =
                findViewById(R.id.logoutRow);

        helpRow =
                findViewById(R.id.helpRow);

        privacyRow =
                findViewById(R.id.privacyRow);

        termsRow =
                findViewById(R.id.termsRow);

        rateRow =
                findViewById(R.id.rateRow);

        shareRow =
                findViewById(R.id.shareRow);

        historyRow =
                findViewById(R.id.historyRow);

        biometricRow =
                findViewById(R.id.biometricRow);

        swipeRefresh =
                findViewById(R.id.swipeRefresh);

        if (swipeRefresh != null) {

            // Pull-to-refresh reruns the same loadProfile used at startup, so a token cleared in
            // the meantime also sends the user back to MainActivity from here.
            swipeRefresh.setOnRefreshListener(
                    this::loadProfile
            );
        }

        /* ================= CLICK ================= */
        if (editProfileRow != null) {

            // Each row below opens its screen with a plain explicit intent on top of this
            // activity, which stays in the back stack.
            editProfileRow
                    .setOnClickListener(v ->

                            startActivity(new Intent(

                                    this,

                                    UbahDataActivity.class
                            ))
                    );
        }

        if (changePasswordRow != null) {

            changePasswordRow
                    .setOnClickListener(v ->

                            startActivity(new Intent(

                                    this,

                                    UbahDataActivity.class
                            ))
                    );
        }

        if (addressRow != null) {

            addressRow
                    .setOnClickListener(v ->

                            startActivity(new Intent(

                                    this,

                                    UbahDataActivity.class
                            ))
                    );
        }

        if (bankRow != null) {

            bankRow
                    .setOnClickListener(v ->

                            startActivity(new Intent(

                                    this,

                                    BankActivity.class
                            ))
                    );
        }

        if (pinRow != null) {

            pinRow
                    .setOnClickListener(v ->

                            startActivity(new Intent(

                                    this,

                                    SetPinActivity.class
                            ))
                    );
        }

        if (logoutRow != null) {

            // Logout is handed to ProfileMenuListener with entry 6 instead of an inline intent
            // like the other rows.
            logoutRow
                    .setOnClickListener(new ProfileMenuListener(this, 6));
        }

        if (helpRow != null) {

            helpRow
                    .setOnClickListener(v ->

                            startActivity(new Intent(

                                    this,

                                    PusatBantuanActivity.class
                            ))
                    );
        }

        if (privacyRow != null) {

            privacyRow
                    .setOnClickListener(v ->

                            startActivity(new Intent(

                                    this,

                                    KebijakanPrivacyActivity.class
                            ))
                    );
        }

        if (termsRow != null) {

            termsRow
                    .setOnClickListener(v ->

                            startActivity(new Intent(

                                    this,

                                    KebijakanPrivacyActivity.class
                            ))
                    );
        }

        if (rateRow != null) {

            rateRow
                    .setOnClickListener(v ->

                            startActivity(new Intent(

                                    this,

                                    CheckUpdateActivity.class
                            ))
                    );
        }

        if (shareRow != null) {

            shareRow
                    .setOnClickListener(v ->

                            startActivity(new Intent(

                                    this,

                                    AjakTemanActivity.class
                            ))
                    );
        }

        if (historyRow != null) {

            historyRow
                    .setOnClickListener(v ->

                            startActivity(new Intent(

                                    this,

                                    RiwayatActivity.class
                            ))
                    );
        }

        // The affiliate screen has no row of its own above: it opens through the menu listener's
        // entry 3, as UbahData, PIN and referral do there.
        findViewById(R.id.affiliateRow).setOnClickListener(new ProfileMenuListener(this, 3));

        if (biometricRow != null) {

            biometricRow
                    .setOnClickListener(v ->

                            startActivity(new Intent(

                                    this,

                                    BiometricActivity.class
                            ))
                    );
        }

        /* ================= CEK STATUS BIOMETRIK TERSIMPAN ================= */
        boolean isBiometricEnabled = prefs.prefs.getBoolean("biometric_enabled", false);
        // The saved flag is applied before any change listener exists, so this setChecked cannot
        // start the prompt or rewrite the preference.
        biometricSwitch.setChecked(isBiometricEnabled);

        /* ================= CEK KETERSEDIAAN BIOMETRIK ================= */
        BiometricManager biometricManager = BiometricManager.from(this);
        // Only BIOMETRIC_STRONG is checked; any result other than BIOMETRIC_SUCCESS, such as no
        // hardware or nothing enrolled, takes the disabling branch.
        int canAuthenticate = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);

        if (canAuthenticate != BiometricManager.BIOMETRIC_SUCCESS) {

            biometricSwitch.setEnabled(false);

            biometricSwitch.setChecked(false);

            // The stored flag is forced to false as well, so a value saved earlier on a device
            // that no longer supports biometrics does not stay enabled.
            prefs.editor.putBoolean("biometric_enabled", false).apply();

            Toast.makeText(
                    this,
                    "Fitur biometrik tidak didukung atau belum diatur pada perangkat ini.",
                    Toast.LENGTH_LONG
            ).show();

        } else {

            // The callbacks run on the main executor, so they can change the switch and show
            // toasts directly.
            mainExecutor = ContextCompat.getMainExecutor(this);

            biometricPrompt = new BiometricPrompt(
                    ProfileActivity.this,
                    mainExecutor,
                    new BiometricPrompt.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                            super.onAuthenticationError(errorCode, errString);
                            // A user cancel or a tap on the "Batalkan" negative button just
                            // unticks the switch quietly; any other error also unticks it but
                            // first shows the system error text.
                            if (errorCode == BiometricPrompt.ERROR_USER_CANCELED ||
                                    errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                                biometricSwitch.setChecked(false);
                            } else {
                                Toast.makeText(ProfileActivity.this, "Otentikasi gagal: " + errString, Toast.LENGTH_SHORT).show();
                                biometricSwitch.setChecked(false);
                            }
                        }

                        @Override
                        public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                            super.onAuthenticationSucceeded(result);
                            // This success path is the only place that writes true, so the flag is
                            // never enabled without one completed authentication.
                            prefs.editor.putBoolean("biometric_enabled", true).apply();
                            Toast.makeText(ProfileActivity.this, "Login biometrik berhasil diaktifkan!", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            // A single unrecognised attempt only shows a hint; the prompt stays
                            // open and the switch stays ticked until a success or an error ends
                            // it.
                            super.onAuthenticationFailed();
                            Toast.makeText(ProfileActivity.this, "Sidik jari/wajah tidak dikenali. Coba lagi.", Toast.LENGTH_SHORT).show();
                        }
                    });

            promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle("Verifikasi Identitas")
                    .setSubtitle("Gunakan sidik jari atau wajah Anda untuk mengaktifkan login biometrik")
                    .setNegativeButtonText("Batalkan")
                    .build();

            biometricSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {

                // setChecked calls made from code, such as the unticking in the error callback,
                // also fire this listener; only a change that happens while the view is pressed is
                // acted on, so those calls neither start a prompt nor write the preference.
                if (!buttonView.isPressed()) {
                    return;
                }

                if (isChecked) {

                    // Ticking saves nothing yet; the switch shows on while the prompt is open, and
                    // the callbacks above decide the final state.
                    biometricPrompt.authenticate(promptInfo);

                } else {

                    // Turning the switch off needs no authentication and clears the flag at once.
                    prefs.editor.putBoolean("biometric_enabled", false).apply();

                    Toast.makeText(this, "Login biometrik dinonaktifkan", Toast.LENGTH_SHORT).show();
                }
            });
        }

        // The spinner is started here for the first load, because SwipeRefreshLayout shows it by
        // itself only when the user swipes.
        swipeRefresh.setRefreshing(true);
        /* ================= LOAD PROFILE ================= */
        loadProfile();

        // Tampilkan versi aplikasi
        TextView versionTextView;
        versionTextView = findViewById(R.id.versionTextView);

        if (versionTextView != null) {
            versionTextView.setText("Versi: 1.222.42");
        }
    }

    /* ================= LOAD USER ================= */
    public final void loadProfile() {

        String token = prefs.getToken();

        // Same rule as in onCreate; here the spinner must also be stopped, because this path can
        // run from a pull-to-refresh that is already showing it.
        if (token == null || token.trim().isEmpty()) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            showToast("Token tidak tersedia, silakan login kembali.");
            navigateToMain();
            return;
        }

        // For example, a stored token "abc" is sent as the header value "Bearer abc".
        String authToken = "Bearer " + prefs.getToken();

        // A fresh service is built from ApiClient on every call, using the base URL from
        // BackendConfig.
        ApiService api = ApiClient.getClient(this, com.v38s.api.BackendConfig.baseUrl()).create(ApiService.class);

        // The call runs asynchronously and its response goes to a PayloadHandler that is given
        // this activity.
        api.getProfile(authToken).enqueue((retrofit2.Callback) new PayloadHandler(this, 4));
    }

    /* ================= HELPERS ================= */
    public final void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes any activities stacked above an existing MainActivity, and finish()
        // drops this screen too, so Back does not return to the profile.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
