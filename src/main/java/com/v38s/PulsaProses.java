/*
 * Submits one airtime purchase to the backend and shows its progress and outcome. onCreate binds
 * every view by hand and reads the product, number, category, price, discount and promo code from
 * the intent. It then shows the price and discount, and closes with a message if the token,
 * product or number is missing; otherwise it calls submitTransaction. submitTransaction posts a
 * form once and passes the reply to a MultiCallbackAdapter that holds the activity only through a
 * WeakReference. showStatus, showTransactionResult and showRedirectMessage are the display helpers
 * for status, result fields and the redirect countdown, and onDestroy clears pending handler work,
 * releases audio and drops the binding.
 */
package com.v38s;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.v38s.utils.PrefManager;

import app.ui2.MultiCallbackAdapter;
import app.ui2.RiwayatDetailTask;
import app.ui2.UiTask;

import databinding.PulsaProsesBinding;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

public class PulsaProses extends AppCompatActivity {

    public PulsaProsesBinding binding;

    public MediaPlayer mediaPlayer;
    public boolean isPolling = false;

    // HANDLER, NETWORK, LIFECYCLE
    public OkHttpClient httpClient;
    /**
     * Bound to the main looper, so tasks posted to it, such as the UiTask messages, pollTask and
     * countdownRunnable, run on the UI thread and can all be cancelled in onDestroy.
     */
    public Handler mainHandler;
    public Runnable countdownRunnable;
    public RiwayatDetailTask pollTask;

    // DATA TRANSAKSI
    public String authToken, productCode, phoneNumber, category;
    public String promoCode, kodeOrder, refId;
    public static final int DEFAULT_FLAGS = 0;
    public double price, discount;
    /**
     * Guard for submitTransaction, so a second call on the same screen posts nothing.
     */
    public boolean submitted = false;
    /**
     * Starting value of the redirect countdown, read by showRedirectMessage; with 15 the text ends
     * in "dalam 15 detik...".
     */
    public int countdownSeconds = 15;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ================= VIEW BINDING =================
        View root = getLayoutInflater().inflate(R.layout.activity_pulsa_proses, null, false);
        // Stays null unless every required view is found; that null is how the block below signals
        // a failed lookup.
        PulsaProsesBinding viewBinding = null;
        int id = R.id.animationView;
        // Each step stores the ID it is about to look up in id before checking it, so after a
        // break id names the first missing view; for example, if R.id.price is absent the block
        // stops there and the exception reports that resource name.
        bindViews:
        {
            LottieAnimationView animationView = root.findViewById(id);
            if (animationView == null) break bindViews;
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = root.findViewById(id);
            if (swipeRefresh == null) break bindViews;
            id = R.id.toolbar;
            MaterialToolbar toolbar = root.findViewById(id);
            if (toolbar == null) break bindViews;
            id = R.id.countdown;
            TextView countdown = root.findViewById(id);
            if (countdown == null) break bindViews;
            id = R.id.discount;
            TextView discountText = root.findViewById(id);
            if (discountText == null) break bindViews;
            id = R.id.price;
            TextView priceText = root.findViewById(id);
            if (priceText == null) break bindViews;
            id = R.id.customerno;
            TextView customerno = root.findViewById(id);
            if (customerno == null) break bindViews;
            id = R.id.description;
            TextView description = root.findViewById(id);
            if (description == null) break bindViews;
            id = R.id.product;
            TextView product = root.findViewById(id);
            if (product == null) break bindViews;
            id = R.id.refid;
            TextView refid = root.findViewById(id);
            if (refid == null) break bindViews;
            id = R.id.sn;
            TextView sn = root.findViewById(id);
            if (sn == null) break bindViews;
            id = R.id.status;
            TextView status = root.findViewById(id);
            if (status == null) break bindViews;
            // The root is cast to CoordinatorLayout, so activity_pulsa_proses must have one as its
            // root element.
            viewBinding = new PulsaProsesBinding((CoordinatorLayout) root, animationView, swipeRefresh, toolbar,
                    countdown, discountText, priceText, customerno, description, product, refid, sn, status);
        }
        if (viewBinding == null) {
            // Layout tidak memuat view wajib dengan ID terakhir yang dicari
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        // setContentView uses the root inflated above, so the bound views are the ones on screen.
        binding = viewBinding;
        setContentView(root);

        httpClient = new OkHttpClient();
        mainHandler = new Handler(Looper.getMainLooper());

        // ================= TOOLBAR =================
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        // ================= AMBIL TOKEN & DATA INTENT =================
        authToken = PrefManager.getInstance(this).getToken();
        productCode = getIntent().getStringExtra("produk_kode");
        phoneNumber = getIntent().getStringExtra("nomor");
        category = getIntent().getStringExtra("kategori");
        // harga and diskon default to 0 when absent, and they are shown before validation, so the
        // labels are set even if the screen then closes.
        price = getIntent().getDoubleExtra("harga", 0);
        discount = getIntent().getDoubleExtra("diskon", 0);
        promoCode = getIntent().getStringExtra("kode_promo");

        // Tampilkan info awal
        binding.price.setText("Harga: " + formatRupiah(price));
        // A missing promo code prints as "-"; for example, a discount of 2000 with no code gives
        // "Diskon: Rp 2.000 (-)".
        binding.discount.setText("Diskon: " + formatRupiah(discount) + " (" + (promoCode == null ? "-" : promoCode) + ")");

        // The checks run in the order token, product, number; the first failure posts a UiTask
        // with its message and finishes, so only one message is queued.
        if (authToken == null || authToken.isEmpty()) {
            if (mainHandler != null) {
                mainHandler.post(new UiTask(17, this, "Token tidak valid!"));
            }
            finish();
            return;
        }

        if (productCode == null || productCode.isEmpty()) {
            if (mainHandler != null) {
                mainHandler.post(new UiTask(17, this, "Produk tidak ditemukan!"));
            }
            finish();
            return;
        }

        if (phoneNumber == null || phoneNumber.isEmpty()) {
            if (mainHandler != null) {
                mainHandler.post(new UiTask(17, this, "Nomor tujuan tidak valid!"));
            }
            finish();
            return;
        }

        // ================= MULAI TRANSAKSI =================
        submitTransaction();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The polling flag and all pending tasks are cleared before the binding is dropped, so
        // nothing still queued on mainHandler runs against a null binding.
        isPolling = false;

        // Hapus callback handler
        if (pollTask != null) mainHandler.removeCallbacks(pollTask);
        if (countdownRunnable != null) mainHandler.removeCallbacks(countdownRunnable);

        // Release MediaPlayer
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Hapus handler
        if (mainHandler != null) {
            // Passing null removes every remaining runnable and message on this handler, including
            // queued UiTasks, not just the two removed above.
            mainHandler.removeCallbacksAndMessages(null);
        }

        // Null binding
        binding = null;
    }

    // ================================================================
    //  FORMAT RUPIAH
    // ================================================================
    public static String formatRupiah(double number) {
        // The Indonesian locale groups thousands with dots and uses a comma for decimals; for
        // example 15000 gives "Rp 15.000" and 1500.5 gives "Rp 1.500,5".
        Locale rupiah = new Locale("id", "ID");
        return "Rp " + NumberFormat.getInstance(rupiah).format(number);
    }

    // ================================================================
    //  UI STATUS HANDLING
    // ================================================================
    public final void showRedirectMessage(String message) {
        binding.countdown.setText("Mengalihkan ke " + message + " dalam " + countdownSeconds + " detik...");
    }

    /**
     * The colour picks both sound and animation: Color.GREEN plays the success ones, Color.RED the
     * error ones, and any other colour plays no sound and shows the loading animation.
     */
    public final void showStatus(int color, String message) {
        binding.swipeRefresh.setRefreshing(false);
        binding.description.setText(message);
        binding.status.setTextColor(color);

        // Hentikan suara sebelumnya
        if (mediaPlayer != null) {
            // The previous player is released before a new one is created, so at most one sound
            // plays and no player outlives a status change.
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Pilih suara berdasarkan warna
        if (color == Color.GREEN) {
            mediaPlayer = MediaPlayer.create(this, R.raw.success);
        } else if (color == Color.RED) {
            mediaPlayer = MediaPlayer.create(this, R.raw.error);
        }

        // Mainkan suara
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }

        // Set animasi sesuai status
        if (color == Color.GREEN) {
            binding.animationView.setAnimation(R.raw.success_anim);
        } else if (color == Color.RED) {
            binding.animationView.setAnimation(R.raw.failed);
        } else {
            binding.animationView.setAnimation(R.raw.loading);
        }

        binding.animationView.playAnimation();

    }

    public final void showTransactionResult(JSONObject data) {
        // Each field falls back to "-" when its key is missing from the response JSON; for
        // example, with no "sn" key the label shows "SN: -".
        binding.product.setText("Produk: " + data.optString("buyer_sku_code", "-"));
        binding.customerno.setText("Nomor: " + data.optString("customer_no", "-"));
        binding.refid.setText("Ref ID: " + data.optString("ref_id", "-"));
        binding.sn.setText("SN: " + data.optString("sn", "-"));
        binding.status.setText("Status: " + data.optString("status", "-"));
        // The server "message" replaces whatever description showStatus or submitTransaction wrote
        // earlier.
        binding.description.setText(data.optString("message", "-"));
    }

    // ================================================================
    //  TRANSACTION SUBMISSION
    // ================================================================
    public final void submitTransaction() {
        // submitted is set before any network work, so even a quick second call returns here.
        if (submitted) return;
        submitted = true;

        // Tampilkan loading
        binding.swipeRefresh.setRefreshing(true);
        binding.description.setText("Sedang memproses transaksi...");
        binding.status.setTextColor(Color.BLUE);

        // Optional values get defaults: kategori falls back to "PULSA" and kode_promo to an empty
        // string, while token, produk and nohp were checked non-empty in onCreate. The discount
        // goes through String.valueOf, so 2000 is posted as "2000.0".
        FormBody formBody = new FormBody.Builder()
                .add("token", authToken)
                .add("kategori", category != null ? category : "PULSA")
                .add("produk", productCode)
                .add("nohp", phoneNumber)
                .add("diskon", String.valueOf(discount))
                .add("kode_promo", promoCode != null ? promoCode : "")
                .build();

        // Unlike the other screens, the token travels in the form body rather than in an
        // Authorization header; the endpoint path is appended to the BackendConfig base URL.
        Request request = new Request.Builder()
                .url(com.v38s.api.BackendConfig.baseUrl() + "users/api/prosses/pulsa_proses.php")
                .post(formBody)
                .build();

        // The callback holds only a weak reference, so a pending request does not keep a destroyed
        // activity alive; once the activity has been collected, get() on this reference returns
        // null.
        WeakReference<PulsaProses> ref = new WeakReference<>(this);
        httpClient.newCall(request).enqueue(new MultiCallbackAdapter(ref, 4));
    }
}
