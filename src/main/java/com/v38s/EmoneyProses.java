/*
 * Carries out one e-money purchase. onCreate checks that every required view exists, creates the
 * notification channel, and reads the order from intent extras and the token from PrefManager. It
 * rejects an empty token, product or number before submitPurchase posts the order.
 * handleStatusResponse turns a JSON status reply into text, colour, sound and animation, and
 * starts an EmoneyStatusTask poll while the status is pending. On success or failure it replaces
 * the ongoing notification and starts a redirect countdown. isSubmitting and isPolling stop
 * repeated starts, and onDestroy nulls binding, which the UI methods check first.
 */
package com.v38s;

import androidx.core.app.NotificationCompat;

import databinding.EmoneyProsesBinding;

import app.ui.ActionClickListener;

import app.network.ResponseCallback;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.v38s.utils.PrefManager;

import android.widget.Toast;
import app.ui2.EmoneyStatusTask;
import app.ui2.RedirectCountdownTask;

import views.ViewBinder;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class EmoneyProses extends AppCompatActivity {

    /**
     * promoCode starts empty, but onCreate overwrites it with the kode_promo extra, which is null
     * when that extra is absent. Every later use substitutes "" or "-" for null.
     */
    public String token, productCode, customerNumber, category, promoCode = "";
    public double price = 0, discount = 0;
    /**
     * isSubmitting is set before the request is built, so a second submitPurchase call returns at
     * once. isPolling is set when a poll task is posted and cleared in onDestroy.
     */
    public boolean isSubmitting = false, isPolling = false;
    /**
     * Holds the ref_id from the latest status reply, or null if that reply lacked it.
     */
    public String refId;
    /**
     * At most one player is held: showStatus releases the old one before creating another, and
     * onDestroy releases it.
     */
    public MediaPlayer mediaPlayer;
    public Handler mainHandler;
    public Runnable countdownRunnable;
    /**
     * Seconds shown in the redirect text. handleStatusResponse resets it to 15 before posting each
     * countdown task.
     */
    public int redirectCountdown = 15;

    public OkHttpClient httpClient;
    public EmoneyProsesBinding binding;
    public EmoneyStatusTask pollTask;
    public static final int ZERO = 0, EMPTY_CONSTANT = 0, INIT_MARKER = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 1. Inflate layout dan ambil semua view yang wajib ada
        View root = getLayoutInflater().inflate(R.layout.emoney_proses, null, false);
        // The inflated root must be a CoordinatorLayout; otherwise this cast throws
        // ClassCastException.
        CoordinatorLayout rootLayout = (CoordinatorLayout) root;
        // missingId is set before each lookup. When a lookup returns null and breaks out, the
        // exception after the block uses it to name the resource that was not found.
        int missingId;
        // The block ends with return on success, so control reaches the throw below only through a
        // break. For example, if emoney_sn_text is absent, missingId still holds
        // R.id.emoney_sn_text and the message gives its resource name.
        bindViews:
        {
            missingId = R.id.emoney_status_animation;
            LottieAnimationView lottieView = (LottieAnimationView) ViewBinder.findChild(root, missingId);
            if (lottieView == null) break bindViews;
            missingId = R.id.emoney_refresh_layout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBinder.findChild(root, missingId);
            if (refreshLayout == null) break bindViews;
            missingId = R.id.emoney_toolbar;
            Toolbar toolbar = (Toolbar) ViewBinder.findChild(root, missingId);
            if (toolbar == null) break bindViews;
            missingId = R.id.emoney_redirect_text;
            TextView redirectText = (TextView) ViewBinder.findChild(root, missingId);
            if (redirectText == null) break bindViews;
            missingId = R.id.emoney_detail_title;
            // The detail title and the info text are only checked for presence; they are not
            // stored in the binding.
            if (ViewBinder.findChild(root, missingId) == null) break bindViews;
            missingId = R.id.emoney_discount_text;
            TextView discountText = (TextView) ViewBinder.findChild(root, missingId);
            if (discountText == null) break bindViews;
            missingId = R.id.emoney_price_text;
            TextView priceText = (TextView) ViewBinder.findChild(root, missingId);
            if (priceText == null) break bindViews;
            missingId = R.id.emoney_info_text;
            if (ViewBinder.findChild(root, missingId) == null) break bindViews;
            missingId = R.id.emoney_number_text;
            TextView numberText = (TextView) ViewBinder.findChild(root, missingId);
            if (numberText == null) break bindViews;
            missingId = R.id.emoney_message_text;
            TextView messageText = (TextView) ViewBinder.findChild(root, missingId);
            if (messageText == null) break bindViews;
            missingId = R.id.emoney_product_text;
            TextView productText = (TextView) ViewBinder.findChild(root, missingId);
            if (productText == null) break bindViews;
            missingId = R.id.emoney_ref_id_text;
            TextView refIdText = (TextView) ViewBinder.findChild(root, missingId);
            if (refIdText == null) break bindViews;
            missingId = R.id.emoney_sn_text;
            TextView snText = (TextView) ViewBinder.findChild(root, missingId);
            if (snText == null) break bindViews;
            missingId = R.id.emoney_status_text;
            TextView statusText = (TextView) ViewBinder.findChild(root, missingId);
            if (statusText == null) break bindViews;

            // The binding is filled field by field from the views found above. A view that must be
            // reachable through it needs both a lookup in this block and an assignment here.
            EmoneyProsesBinding viewBinding = new EmoneyProsesBinding(0);
            viewBinding.animationView = lottieView;
            viewBinding.refreshLayout = refreshLayout;
            viewBinding.toolbar = toolbar;
            viewBinding.redirectText = redirectText;
            viewBinding.discountText = discountText;
            viewBinding.priceText = priceText;
            viewBinding.numberText = numberText;
            viewBinding.messageText = messageText;
            viewBinding.productText = productText;
            viewBinding.refIdText = refIdText;
            viewBinding.snText = snText;
            viewBinding.statusText = statusText;
            binding = viewBinding;
            // setContentView runs only after every required view was found, so a missing view
            // fails before anything is shown.
            setContentView(rootLayout);

            // 2. Inisialisasi variabel non-UI
            httpClient = new OkHttpClient();
            mainHandler = new Handler(Looper.getMainLooper());

            // This channel id must match the id given to every NotificationCompat.Builder in this
            // class. Creating a channel that already exists only updates its name and description.
            NotificationChannel channel = new NotificationChannel("vashpay_transactions", "Transaksi Contoh", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Pemberitahuan untuk transaksi berhasil atau gagal.");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

            // 3. Setup Toolbar menggunakan binding
            setSupportActionBar((Toolbar) binding.toolbar);
            if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((Toolbar) binding.toolbar).setNavigationOnClickListener(new ActionClickListener(this, 7));

            // 4. Ambil data dari Intent dan PrefManager
            PrefManager prefManager = PrefManager.getInstance(this);
            token = prefManager.getToken();
            productCode = getIntent().getStringExtra("produk_kode");
            customerNumber = getIntent().getStringExtra("nomor");
            category = getIntent().getStringExtra("kategori");
            // Missing harga or diskon extras default to 0.
            price = getIntent().getDoubleExtra("harga", 0);
            discount = getIntent().getDoubleExtra("diskon", 0);
            promoCode = getIntent().getStringExtra("kode_promo");

            // 5. Tampilkan data awal ke UI menggunakan binding
            ((TextView) binding.priceText).setText("Harga: " + formatRupiah(price));
            ((TextView) binding.discountText).setText("Diskon: " + formatRupiah(discount) + " (" + (promoCode != null ? promoCode : "-") + ")");

            // 6. Validasi data sebelum submit
            if (token == null || token.isEmpty()) {
                // The toast is queued on the main looper, so it shows after onCreate returns.
                // finish() only schedules the end of the activity, and the return skips the
                // purchase.
                postToMain(() -> Toast.makeText(this, "Token tidak valid!", Toast.LENGTH_SHORT).show());
                finish();
                return;
            }
            if (productCode == null || productCode.isEmpty()) {
                postToMain(() -> Toast.makeText(this, "Produk tidak ditemukan!", Toast.LENGTH_SHORT).show());
                finish();
                return;
            }
            if (customerNumber == null || customerNumber.isEmpty()) {
                postToMain(() -> Toast.makeText(this, "Nomor tujuan tidak valid!", Toast.LENGTH_SHORT).show());
                finish();
                return;
            }

            // 7. Mulai proses transaksi
            submitPurchase();
            // Skips the missing-view exception below.
            return;
        }
        // Reached only through a break out of the block above.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Formats with Indonesian grouping and no currency sign: 15000 becomes "15.000", and 1500.5
     * becomes "1.500,5" because the default format keeps up to three fraction digits.
     */
    public static String formatRupiah(double value) {
        return NumberFormat.getInstance(new Locale("id", "ID")).format(value);
    }

    /**
     * The colour decides the outcome. GREEN plays the success sound and animation and RED the
     * failure ones. Any other colour releases the previous sound without playing one and shows the
     * pending animation. Both view blocks are skipped once binding is null, so a reply arriving
     * after onDestroy does not touch views.
     */
    public final void showStatus(int color, String message) {
        if (binding != null) {
            ((SwipeRefreshLayout) binding.refreshLayout).setRefreshing(false);
            ((TextView) binding.messageText).setText(message);
            ((TextView) binding.statusText).setTextColor(color);
        }
        // Sound errors are logged and swallowed, so the animation below still updates.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (color == Color.GREEN) mediaPlayer = MediaPlayer.create(this, R.raw.sound_success);
            else if (color == Color.RED) mediaPlayer = MediaPlayer.create(this, R.raw.emoney_sound_failed);

            // The player stays null when MediaPlayer.create fails or when the colour is neither
            // GREEN nor RED, hence the check.
            if (mediaPlayer != null) mediaPlayer.start();
        } catch (Exception e) {
            Log.e("EmoneyProses", "Error play sound", e);
        }

        if (binding != null) {
            try {
                LottieAnimationView lottieView = (LottieAnimationView) binding.animationView;
                if (color == Color.GREEN) lottieView.setAnimation(R.raw.game_status_success);
                else if (color == Color.RED) lottieView.setAnimation(R.raw.game_status_failed);
                else lottieView.setAnimation(R.raw.game_status_pending);
                lottieView.playAnimation();
            } catch (Exception e) {
                Log.e("EmoneyProses", "Lottie play error", e);
            }
        }
    }

    /**
     * The flag is checked and set before any work, so this runs once per activity. It shows the
     * pending state and posts ongoing notification 1. It then sends the order as a form POST;
     * enqueue returns at once, and the reply goes to a ResponseCallback with code 20.
     */
    public final void submitPurchase() {
        if (isSubmitting) return;
        isSubmitting = true;

        if (binding != null) {
            ((SwipeRefreshLayout) binding.refreshLayout).setRefreshing(true);
            ((TextView) binding.messageText).setText("⏳ Sedang memproses transaksi...");
            ((TextView) binding.statusText).setTextColor(Color.BLUE);
        }

        String pesanNotif = "Permintaan transaksi Anda telah kami terima.";
        Intent notificationIntent = new Intent(this, RiwayatActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later. FLAG_ONE_SHOT
        // lets this intent be sent only once, so only the first tap opens RiwayatActivity.
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(this, "vashpay_transactions");
        notifBuilder.setSmallIcon(R.drawable.logo_app);
        notifBuilder.setContentTitle("Transaksi sedang diproses");
        notifBuilder.setContentText(pesanNotif);
        // Ongoing, so the user cannot swipe it away. It is cancelled by id 1 when a final
        // notification is shown or when a reply has no data or cannot be parsed.
        notifBuilder.setOngoing(true);
        notifBuilder.setColor(Color.WHITE);
        notifBuilder.setContentIntent(notificationPendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(1, notifBuilder.build());

        // FormBody.Builder.add does not accept null, so category and promoCode fall back to "".
        // token, productCode and customerNumber were checked non-empty in onCreate. The discount
        // is sent through String.valueOf(double), so 2000 goes out as "2000.0".
        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("kategori", category != null ? category : "")
                .add("produk", productCode)
                .add("nohp", customerNumber)
                .add("diskon", String.valueOf(discount))
                .add("kode_promo", promoCode != null ? promoCode : "")
                .build();

        Request request = new Request.Builder()
                .url(com.v38s.api.BackendConfig.baseUrl() + "users/api/prosses/emoney_beli.php")
                .post(formBody)
                .build();

        WeakReference<EmoneyProses> weakReference = new WeakReference<>(this);
        httpClient.newCall(request).enqueue(new ResponseCallback(20, this, weakReference, false));
    }

    /**
     * Static, and given the activity explicitly. It returns without work once the activity is
     * finishing or destroyed. A missing status counts as PENDING and a missing message as "-". A
     * reply without a data object shows a failure and cancels the ongoing notification.
     */
    public static void handleStatusResponse(EmoneyProses activity, String responseBody) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        try {
            JSONObject json = new JSONObject(responseBody);
            String status = json.optString("status", "PENDING");
            String message = json.optString("message", "-");
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                activity.showStatus(Color.RED, "❌ Data transaksi tidak tersedia");
                ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
                return;
            }

            String refId = data.optString("ref_id", null);
            activity.refId = refId;
            activity.bindTransactionDetails(data);

            // Status matching ignores case: "SUCCESS" gives GREEN and "failed" gives RED. Pending
            // or any unknown status gives YELLOW.
            int statusColor = Color.YELLOW;
            if ("success".equalsIgnoreCase(status)) statusColor = Color.GREEN;
            else if ("failed".equalsIgnoreCase(status)) statusColor = Color.RED;

            // showStatus runs after bindTransactionDetails, so messageText ends up with the
            // top-level message rather than data.message.
            activity.showStatus(statusColor, message);

            // Polling starts only for a pending reply that has a ref_id. isPolling blocks a second
            // EmoneyStatusTask when another pending reply arrives. The task is posted on
            // mainHandler, so onDestroy can remove it. A status such as "processing" shows in
            // yellow but starts neither polling nor a countdown.
            if (refId != null && status.equalsIgnoreCase("pending")) {
                if (!activity.isPolling && refId != null) {
                    activity.isPolling = true;
                    WeakReference<EmoneyProses> weakRef = new WeakReference<>(activity);
                    activity.pollTask = new EmoneyStatusTask(activity, weakRef, refId);
                    activity.mainHandler.post(activity.pollTask);
                }
            }

            // The countdown runnable is kept in countdownRunnable so onDestroy can remove it.
            if (status.equalsIgnoreCase("success")) {
                String pesanNotif = "Transaksi " + activity.productCode + " Anda berhasil.";
                activity.showSuccessNotification(pesanNotif);
                // The counter is reset to 15 and its first text shown at once. Task code 0 goes
                // with the Riwayat label here, and code 1 with the Emoney label below.
                activity.redirectCountdown = 15;
                activity.showRedirectCountdown(activity.redirectCountdown, "Riwayat");
                activity.countdownRunnable = new RedirectCountdownTask(activity, 0);
                activity.mainHandler.post(activity.countdownRunnable);
            }

            if (status.equalsIgnoreCase("failed")) {
                String pesanNotif = "Transaksi Anda gagal: " + message;
                activity.showFailureNotification(pesanNotif);
                activity.redirectCountdown = 15;
                activity.showRedirectCountdown(activity.redirectCountdown, "Emoney");
                activity.countdownRunnable = new RedirectCountdownTask(activity, 1);
                activity.mainHandler.post(activity.countdownRunnable);
            }

        } catch (JSONException e) {
            Log.e("EmoneyProses", "JSON parsing error", e);
            activity.showStatus(Color.RED, "❌ Response tidak valid");
            ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
        }
    }

    /**
     * Replaces ongoing notification 1 with success notification 2, which clears on tap and opens
     * RiwayatActivity with CLEAR_TOP.
     */
    public final void showSuccessNotification(String message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
        Intent intent = new Intent(this, RiwayatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "vashpay_transactions");
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle("Transaksi Berhasil!");
        builder.setContentText(message);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        notificationManager.notify(2, builder.build());
    }

    /**
     * Works like showSuccessNotification but posts id 3, so a failure notice and a success notice
     * never replace each other.
     */
    public final void showFailureNotification(String message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
        Intent intent = new Intent(this, RiwayatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "vashpay_transactions");
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle("Transaksi Gagal");
        builder.setContentText(message);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        notificationManager.notify(3, builder.build());
    }

    /**
     * For example, (15, "Riwayat") shows "Mengalihkan ke Riwayat dalam 15 detik...". Nothing is
     * shown once binding is null.
     */
    public final void showRedirectCountdown(int seconds, String activityName) {
        if (binding == null) return;
        ((TextView) binding.redirectText).setText("Mengalihkan ke " + activityName + " dalam " + seconds + " detik...");
    }

    /**
     * Each field falls back to "-" when absent from data, and the price falls back to the price
     * from the intent. The discount and promo code always come from the intent, not from the
     * server.
     */
    public final void bindTransactionDetails(JSONObject data) {
        if (binding == null) return;
        String code = data.optString("buyer_sku_code", "-");
        String customer = data.optString("customer_no", "-");
        String refId = data.optString("ref_id", "-");
        String sn = data.optString("sn", "-");
        String status = data.optString("status", "-");
        String msg = data.optString("message", "-");
        // optDouble also uses the fallback when the value is present but not a number.
        double priceServer = data.optDouble("price", price);
        ((TextView) binding.productText).setText("Produk: " + (code != null ? code : "-"));
        ((TextView) binding.numberText).setText("Nomor: " + (customer != null ? customer : "-"));
        ((TextView) binding.priceText).setText("Harga: " + formatRupiah(priceServer));
        ((TextView) binding.discountText).setText("Diskon: " + formatRupiah(discount) + " (" + (promoCode != null ? promoCode : "-") + ")");
        ((TextView) binding.refIdText).setText("Ref ID: " + (refId != null ? refId : "-"));
        ((TextView) binding.snText).setText("SN: " + (sn != null ? sn : "-"));
        ((TextView) binding.statusText).setText("Status: " + (status != null ? status : "-"));
        ((TextView) binding.messageText).setText(msg != null ? msg : "-");
    }

    /**
     * Clears isPolling and removes the poll and countdown tasks, then every other callback posted
     * on mainHandler, including queued toasts. It releases the player and nulls binding, so later
     * replies skip view updates.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        isPolling = false;
        if (pollTask != null) mainHandler.removeCallbacks(pollTask);
        if (countdownRunnable != null) mainHandler.removeCallbacks(countdownRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mainHandler != null) mainHandler.removeCallbacksAndMessages(null);
        binding = null;
    }

    /**
     * Does nothing while mainHandler has not been created.
     */
    public final void postToMain(Runnable action) {
        if (mainHandler != null) mainHandler.post(action);
    }
}
