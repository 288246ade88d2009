/*
 * Shows the user's referral screen and also serves as the entry point for referral links. onCreate
 * binds the views and share actions, queues a profile request with the stored token, and then
 * inspects the launching intent. onNewIntent repeats that inspection for intents delivered to an
 * existing instance. A link with a non-empty ref parameter stores the code in preferences,
 * forwards it to RegisterActivity and closes this screen.
 */
package com.v38s;

import network.VolleyManager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.v38s.utils.PrefManager;

import app.ui2.ReferralShareClickListener;
import app.ui2.ReferralProfileCallback;
import app.ui2.ApiRequest;

public class AjakTemanActivity extends AppCompatActivity {

    public ImageView headerImage, actionIcon;
    public TextView referralText;
    public Button shareButton;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Starts empty and is set by handleReferralIntent from a link's ref parameter.
     */
    public String referralCode = "";
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ajak_teman_activity);

        headerImage = findViewById(R.id.header_image);
        referralText = findViewById(R.id.referral_code_text);
        shareButton = findViewById(R.id.share_button);
        actionIcon = findViewById(R.id.action_icon);
        LottieAnimationView lottieAnimation = findViewById(R.id.lottie_animation);
        swipeRefresh = findViewById(R.id.swipeRefresh);

        headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Both views use the same listener class, told apart by the integer passed along with the
        // activity.
        actionIcon.setOnClickListener(new ReferralShareClickListener(this, 0));
        shareButton.setOnClickListener(new ReferralShareClickListener(this, 1));

        // SwipeRefresh listener
        swipeRefresh.setOnRefreshListener(this::loadReferrals);

        loadReferrals();

        // The profile request is already queued before this check, so it is still sent even when a
        // link makes the screen finish straight away.
        handleReferralIntent(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleReferralIntent(intent);
    }

    public final void loadReferrals() {
        swipeRefresh.setRefreshing(true);

        // Ambil token user dari PrefManager
        PrefManager prefManager = PrefManager.getInstance(this);
        String token = prefManager.getToken();

        // No request is sent on this path, so the spinner has to be stopped here.
        if (token == null || token.isEmpty()) {
            swipeRefresh.setRefreshing(false);
            Toast.makeText(this, "Token user tidak ditemukan", Toast.LENGTH_SHORT).show();
            return;
        }

        // Kirim request dengan token ke RequestQueue
        VolleyManager.getInstance(this).addToRequestQueue(
                new ApiRequest(new ReferralProfileCallback(this), new ReferralProfileCallback(this), token));
    }

    public final void handleReferralIntent(Intent intent) {
        Uri data = intent.getData();

        if (data != null) {
            String code = data.getQueryParameter("ref");

            // A missing or empty ref value leaves the screen open. For a ref value of ABC123, the
            // text shows ABC123, the code is saved under key_referral_code and it is passed as the
            // referral_code extra.
            if (code != null && !code.isEmpty()) {
                referralCode = code;
                referralText.setText(referralCode);

                // Simpan kode referral di SharedPreferences menggunakan PrefManager
                PrefManager prefManager = PrefManager.getInstance(this);
                prefManager.editor.putString("key_referral_code", referralCode).apply();

                // Bawa kode ke RegisterActivity
                Intent registerIntent = new Intent(this, RegisterActivity.class);
                registerIntent.putExtra("referral_code", referralCode);
                startActivity(registerIntent);
                finish(); // Tutup AjakTemanActivity
            }
        }
    }
}
