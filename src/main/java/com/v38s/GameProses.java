/*
 * Posts a game top-up purchase as soon as the screen opens and shows its progress. onCreate binds
 * the views and buttons, then creates the HTTP client and the main-thread handler and reads the
 * stored token. After that it calls submitPurchase, which builds the form from the intent extras
 * and enqueues it on OkHttp. isProcessing stops a second submission while one is underway.
 * onDestroy clears the handler, so nothing posted to it runs after the screen is gone.
 */
package com.v38s;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.ActionClickListener;
import app.ui2.MultiCallbackAdapter;
import app.ui2.ProsesActionRunnable;

import com.airbnb.lottie.LottieAnimationView;
import com.v38s.api.BackendConfig;
import com.v38s.utils.PrefManager;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * Game top-up process screen. It posts the purchase chosen in GameActivity (extras produk_kode,
 * kategori, nohp, kode_promo); the answer arrives in MultiCallbackAdapter 0. A pending purchase is
 * polled through pollTask until it ends (scheduling.ActionRunnable 6, tasks.ActionRunnable 25).
 */
public class GameProses extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    public OkHttpClient httpClient;
    public Handler mainHandler;
    /** The status poll (ProsesActionRunnable 2) while a pending purchase is watched. */
    public Runnable pollTask;
    public String token;
    /** ref_id of the purchase, sent by the status poll. */
    public String refId;
    /** True while the status poll runs. */
    public boolean isPolling;
    /** True while the purchase request is on its way. */
    public boolean isProcessing;

    public LottieAnimationView animationView;
    public TextView statusText;
    public TextView infoText;
    public Button historyButton;
    public Button backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_proses);
        animationView = findViewById(R.id.animationView);
        statusText = findViewById(R.id.statusText);
        infoText = findViewById(R.id.infoText);
        historyButton = findViewById(R.id.historyButton);
        backButton = findViewById(R.id.backButton);
        // Both buttons run a ProsesActionRunnable directly on the click, with 0 and 1 choosing the
        // action; showStatus decides which of the two is visible.
        historyButton.setOnClickListener(v -> new ProsesActionRunnable(this, 0).run());
        backButton.setOnClickListener(v -> new ProsesActionRunnable(this, 1).run());
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new ActionClickListener(this, 8));

        // submitPurchase reads httpClient and token, so both are set before it is called below.
        httpClient = new OkHttpClient();
        mainHandler = new Handler(Looper.getMainLooper());
        token = PrefManager.getInstance(this).getToken();
        submitPurchase();
    }

    public final void submitPurchase() {
        // Returns without sending when a purchase is already on its way, so a repeated call cannot
        // post the same purchase twice.
        if (isProcessing) {
            return;
        }
        isProcessing = true;
        // The pending status is shown with ok true, so the history button is visible while
        // waiting.
        showStatus("⏳ Sedang memproses transaksi...", Color.BLUE, R.raw.game_status_pending, true);
        String kategori = getIntent().getStringExtra("kategori");
        String kodePromo = getIntent().getStringExtra("kode_promo");
        // Missing extras fall back: token and kode_promo become an empty string, and kategori
        // becomes "games".
        FormBody body = new FormBody.Builder()
                .add("token", token != null ? token : "")
                .add("kategori", kategori != null ? kategori : "games")
                .add("produk", String.valueOf(getIntent().getStringExtra("produk_kode")))
                .add("nohp", String.valueOf(getIntent().getStringExtra("nohp")))
                .add("kode_promo", kodePromo != null ? kodePromo : "")
                .build();
        Request request = new Request.Builder()
                .url(BackendConfig.baseUrl() + "users/api/prosses/pulsa_proses.php")
                .post(body)
                .build();
        // The call is asynchronous; OkHttp delivers its reply to MultiCallbackAdapter on a
        // background thread.
        httpClient.newCall(request).enqueue(new MultiCallbackAdapter(this, 0));
    }

    /**
     * Shows the status line in the given colour with its animation. ok shows the way to the
     * history screen, otherwise the way back to the game list.
     */
    public final void showStatus(String message, int color, int animationRes, boolean ok) {
        statusText.setText(message);
        statusText.setTextColor(color);
        animationView.setAnimation(animationRes);
        animationView.playAnimation();
        // After every call exactly one of the two buttons is visible: ok true shows history and
        // hides back, and false does the reverse.
        historyButton.setVisibility(ok ? View.VISIBLE : View.GONE);
        backButton.setVisibility(ok ? View.GONE : View.VISIBLE);
    }

    /**
     * Each line shows "-" when its key is absent; produk and nohp try a second key first. Example:
     * {"buyer_sku_code":"ML5","sn":"A1"} gives Produk: ML5, Nomor: -, SN: A1, Ref ID: -, Status:
     * -.
     */
    public final void showTransactionInfo(JSONObject data) {
        infoText.setText("Ref ID: " + data.optString("ref_id", "-")
                + "\nProduk: " + data.optString("produk", data.optString("buyer_sku_code", "-"))
                + "\nNomor: " + data.optString("nohp", data.optString("customer_no", "-"))
                + "\nSN: " + data.optString("sn", "-")
                + "\nStatus: " + data.optString("status", "-"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing isPolling and every message and runnable on mainHandler keeps a status poll
        // posted there from running after the activity is destroyed.
        isPolling = false;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
