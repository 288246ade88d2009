/*
 * Sends a PLN purchase as soon as the screen opens. onCreate requires a saved token and reads the
 * product, meter number, promo, price and discount from the Intent extras. It shows these and then
 * calls submitTransaction, which posts a form to transaksi_pln.php and hands the reply to
 * MultiCallbackAdapter code 3. Swipe-to-refresh goes to ActionHandler2 code 1 and toolbar
 * navigation goes to app.ui's ActionClickListener code 14. Two notification helpers report the
 * outcome: a failure notice reopens this screen with the same extras, and a success notice opens
 * RiwayatActivity.
 */
package com.v38s;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.ActionClickListener;
import app.ui2.ActionHandler2;
import app.ui2.MultiCallbackAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.v38s.utils.PrefManager;

import java.text.DecimalFormat;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PlnProsesActivity extends AppCompatActivity {

    public static final int DEFAULT_ARG = 0, DEFAULT_VALUE = 0;
    public final OkHttpClient httpClient = new OkHttpClient();
    /**
     * "#,###" groups thousands and keeps no fraction digits, rounding half-even. For example,
     * 12500.6 shows as "12,501", with the separator following the default locale.
     */
    public final DecimalFormat priceFormat = new DecimalFormat("#,###");
    public SwipeRefreshLayout refreshLayout;
    public ProgressBar loadingBar;
    public TextView statusText;
    public TextView productText;
    public TextView numberText;
    public TextView priceText;
    public TextView discountText;
    public TextView timeText;
    public TextView totalText;
    public TextView feeText;
    public TextView retryText;
    public TextView adminText;
    public String productCode;
    public String productName;
    public String customerNumber;
    public String promoCode;
    public String token;
    public double price;
    public double discount;
    /**
     * Not started in this class; onDestroy cancels it if it has been set.
     */
    public CountDownTimer pollTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pln_proses);

        Toolbar toolbar =
                findViewById(R.id.toolbar_pln_proses);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // This listener comes from app.ui, not the app.ui2 package used for the other helpers
        // here.
        toolbar.setNavigationOnClickListener(new ActionClickListener(this, 14));

        refreshLayout =
                findViewById(R.id.pln_bulanan_refresh_layout);

        LottieAnimationView animationView =
                findViewById(R.id.pln_prabayar_animation);

        loadingBar =
                findViewById(R.id.pln_proses_progress_loading);

        statusText =
                findViewById(R.id.pln_bulanan_txt_status);

        productText =
                findViewById(R.id.pln_bulanan_txt_produk);

        numberText =
                findViewById(R.id.pln_bulanan_txt_no);

        priceText =
                findViewById(R.id.pln_bulanan_txt_harga);

        discountText =
                findViewById(R.id.pln_bulanan_txt_diskon);

        timeText =
                findViewById(R.id.pln_bulanan_txt_waktu);

        totalText =
                findViewById(R.id.pln_bulanan_txt_harga_bayar);

        feeText =
                findViewById(R.id.pln_bulanan_txt_fee);

        retryText =
                findViewById(R.id.pln_bulanan_txt_ulang);

        adminText =
                findViewById(R.id.pln_bulanan_txt_admin);

        token =
                PrefManager.getInstance(this).getToken();

        // finish() and return skip reading extras and submitTransaction, so no transaction request
        // is sent without a token.
        if (token == null || token.isEmpty()) {

            Toast.makeText(this,
                    "Token tidak tersedia, silakan login ulang!",
                    Toast.LENGTH_SHORT).show();

            finish();
            return;
        }

        productCode =
                getIntent().getStringExtra("produk_kode");

        productName =
                getIntent().getStringExtra("produk_nama");

        customerNumber =
                getIntent().getStringExtra("nomor");

        promoCode =
                getIntent().getStringExtra("kode_promo");

        // getDoubleExtra falls back to 0 when the extra is missing, so the price line then reads
        // "Rp 0".
        price =
                getIntent().getDoubleExtra("harga", 0);

        discount =
                getIntent().getDoubleExtra("diskon", 0);

        // String concatenation turns a missing name or number into the text "null".
        productText.setText(
                "Produk : " + productName);

        numberText.setText(
                "Nomor  : " + customerNumber);

        priceText.setText(
                "Harga  : Rp " + priceFormat.format(price));

        discountText.setText(
                "Diskon : Rp " + priceFormat.format(discount));

        refreshLayout.setOnRefreshListener(
                new ActionHandler2(this, 1));

        // Runs on every onCreate without any user action.
        submitTransaction();

        NotificationChannel channel =
                new NotificationChannel(
                        "vashpay_transactions",
                        "Transaksi Acme",
                        NotificationManager.IMPORTANCE_DEFAULT
                );

        channel.setDescription(
                "Pemberitahuan untuk transaksi berhasil atau gagal.");

        NotificationManager manager =
                getSystemService(
                        NotificationManager.class);

        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check is needed because nothing here assigns the timer, so it may never have
        // been started.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
    }

    public final void submitTransaction() {

        // Clears the pull-to-refresh spinner and hides the retry text, so a resend started from
        // refresh shows only the progress bar and status.
        refreshLayout.setRefreshing(false);
        loadingBar.setVisibility(View.VISIBLE);
        statusText.setText("⏳ Memproses transaksi...");
        retryText.setVisibility(View.GONE);

        // OkHttp's FormBody.Builder.add throws on a null value, so missing extras are sent as
        // empty strings. token is non-null here because onCreate returns earlier otherwise.
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("produk", productCode != null ? productCode : "")
                .add("nomor_meter", customerNumber != null ? customerNumber : "")
                .add("kode_promo", promoCode != null ? promoCode : "")
                .build();

        Request request = new Request.Builder()
                .url(com.v38s.api.BackendConfig.baseUrl() + "users/api/prosses/transaksi_pln.php")
                .post(body)
                .build();

        // Asynchronous, so MultiCallbackAdapter runs on an OkHttp background thread rather than
        // the UI thread.
        httpClient.newCall(request).enqueue(new MultiCallbackAdapter(this, 3));
    }

    public final void showFailureNotification(String message) {

        Intent intent = new Intent(this, PlnProsesActivity.class);

        // The same purchase details, so the reopened screen tries that transaction again.
        intent.putExtras(getIntent());

        // CLEAR_TOP removes any activities above an existing instance of this screen in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_ONE_SHOT lets the notification launch only once. FLAG_IMMUTABLE
        // stops receivers from changing the intent.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        this,
                        0,
                        intent,
                        PendingIntent.FLAG_ONE_SHOT
                                | PendingIntent.FLAG_IMMUTABLE
                );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "vashpay_transactions");
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle("Transaksi Gagal");
        builder.setContentText(message);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);

        NotificationManager manager =
                (NotificationManager)
                        getSystemService(NOTIFICATION_SERVICE);

        if (manager != null) {

            // Id 2 differs from the success id 1, so a success notice never replaces a failure
            // notice. A newer failure, or PlnBulananActivity's notice with id 2, does replace the
            // current one.
            manager.notify(
                    2,
                    builder.build()
            );
        }
    }

    public final void showSuccessNotification(String message) {

        // Tapping the success notice opens RiwayatActivity instead of this screen, and no extras
        // are passed.
        Intent intent = new Intent(this, RiwayatActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        this,
                        0,
                        intent,
                        PendingIntent.FLAG_ONE_SHOT
                                | PendingIntent.FLAG_IMMUTABLE
                );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "vashpay_transactions");
        builder.setSmallIcon(R.drawable.ic_done);
        builder.setContentTitle("Transaksi Berhasil!");
        builder.setContentText(message);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);

        NotificationManager manager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (manager != null) {
            manager.notify(1, builder.build());

        }
    }
}
