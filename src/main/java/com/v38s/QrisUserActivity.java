/*
 * Prepares the user-side QRIS payment screen: a toolbar with a back icon, an amount field, a pay
 * button, a WebView preview and pull-to-refresh. A stored token is required; without one, the
 * activity shows a message and finishes before the pay button is wired. setLoading switches the UI
 * between a busy state and an idle state.
 */
package com.v38s;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.v38s.utils.PrefManager;

import app.ui2.NominalClickListener;
import app.ui2.ActionHandler2;

import okhttp3.OkHttpClient;

public class QrisUserActivity extends AppCompatActivity {

    //views
    public static final int DEFAULT_TAB = 0;
    public TextView tvPaymentStatus, tvMerchant, tvHint;
    public EditText etAmount;
    public Button btnPay;
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;
    public LottieAnimationView loadingAnimation;

    //data
    public String token;
    /**
     * One OkHttpClient for the activity's lifetime, created with the instance and never replaced,
     * so calls made from this screen share its connection pool.
     */
    public final OkHttpClient httpClient = new OkHttpClient();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qris_user);

        //setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_qris);
        toolbar.setNavigationIcon(android.R.drawable.ic_media_previous);
        toolbar.setNavigationOnClickListener(new NominalClickListener(this, 0));

        //bind ui components
        etAmount = findViewById(R.id.etAmount);
        btnPay = findViewById(R.id.btnPay);
        tvPaymentStatus = findViewById(R.id.tvPaymentStatus);
        tvMerchant = findViewById(R.id.tvMerchant);
        tvHint = findViewById(R.id.tvHint);
        loadingAnimation = findViewById(R.id.loadingAnimation);
        webView = findViewById(R.id.qrisPreview);
        swipeRefresh = findViewById(R.id.swipeRefresh_qris);

        webView.setWebViewClient(new WebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        // The refresh listener and toolbar are wired before the token check, so they are set even
        // on the path that finishes immediately.
        swipeRefresh.setOnRefreshListener(new ActionHandler2(this, 4));

        //get token
        PrefManager prefManager = PrefManager.getInstance(this);
        token = prefManager.getToken();
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(this, "Token tidak ditemukan. Silakan login ulang.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        btnPay.setOnClickListener(new NominalClickListener(this, 1));

    }

    /**
     * With true, it shows and plays the animation, sets a processing message and disables btnPay
     * so a second tap cannot start another payment. With false, it cancels and hides the animation
     * and re-enables the button. It leaves tvPaymentStatus unchanged, so callers must write the
     * final status themselves.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            loadingAnimation.setVisibility(View.VISIBLE);
            loadingAnimation.playAnimation();
            tvPaymentStatus.setText("⏳ Memproses pembayaran...");
            btnPay.setEnabled(false);
        } else {
            // stop the animation: drop pending tasks and cancel the animator
            loadingAnimation.cancelAnimation();

            loadingAnimation.setVisibility(View.GONE);
            btnPay.setEnabled(true);
        }
    }

}
