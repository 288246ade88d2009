/*
 * Runs the monthly PLN bill screen. onCreate closes the screen when no token is saved, builds an
 * OkHttp client with 30-second timeouts, and binds the views. The result card, detail card and pay
 * button stay hidden until an inquiry runs. The check, clear and pay buttons go to
 * PlnBulananClickListener codes 0, 1 and 2, while swipe-to-refresh and the promo screen's result
 * go to PlnBulananResultCallback. requestInquiry posts the customer number, token and current
 * promoCode as JSON and hands the reply to PayloadHandler code 3.
 */
package com.v38s;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui2.PayloadHandler;
import app.ui2.PlnBulananClickListener;
import app.ui2.PlnBulananResultCallback;

import com.v38s.utils.PrefManager;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PlnBulananActivity extends AppCompatActivity {

    /**
     * The same channel id is used by PlnProsesActivity, so both screens post into one channel.
     */
    private static final String CHANNEL_ID = "vashpay_transactions";
    /**
     * Notification ids are per app. A later notify with id 2, from here or from
     * PlnProsesActivity's failure notice, replaces the one being shown.
     */
    private static final int NOTIFICATION_ID = 2;
    public static final int DEFAULT_ARG = 0;
    /**
     * registerForActivityResult must be called before the activity is started. A field initializer
     * runs during construction, which meets that rule.
     */
    public final ActivityResultLauncher<Intent> promoLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new PlnBulananResultCallback(this));
    public EditText customerNoInput;
    public EditText promoInput;
    public Button checkButton;
    public Button clearButton;
    public Button payButton;
    public ProgressBar loadingBar;
    public CardView resultCard;
    public TextView titleText;
    public CardView detailCard;
    public RecyclerView billListView;
    public SwipeRefreshLayout refreshLayout;
    public String token;
    public OkHttpClient httpClient;
    public double price = 0;
    public double adminFee = 0;
    public double discount = 0;
    public String promoCode = "";

    /**
     * Static, with the activity passed in. Tapping the notification opens this screen, and
     * CLEAR_TOP removes any activities above an existing instance in the task.
     */
    public static void showTransactionNotification(PlnBulananActivity activity, String title, String message) {
        Intent intent = new Intent(activity, PlnBulananActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_ONE_SHOT means the intent can be fired only once.
        // FLAG_IMMUTABLE stops receivers from filling in or changing the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);

        NotificationManager manager =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        if (manager != null) {
            manager.notify(NOTIFICATION_ID, builder.build());

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pln_bulanan);

        // Setup Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_pln_bulanan);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("PLN Bulanan");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        token = PrefManager.getInstance(this).getToken();

        // TextUtils.isEmpty is true for both null and "", so either case ends the screen before
        // any request can be made.
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(this, "Token tidak tersedia! Silakan login ulang.",
                    Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Timeout settings
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        customerNoInput = findViewById(R.id.pln_bulanan_txt_input_id_pelanggan);
        promoInput = findViewById(R.id.pln_bulanan_txt_promo);

        checkButton = findViewById(R.id.pln_bulanan_btn_cek_tagihan);
        clearButton = findViewById(R.id.btn_clear);
        payButton = findViewById(R.id.pln_bulanan_btn_bayar);

        loadingBar = findViewById(R.id.pln_bulanan_progress_loading);

        resultCard = findViewById(R.id.card_result);
        titleText = findViewById(R.id.pln_bulanan_txt_title);
        detailCard = findViewById(R.id.card_detail);
        billListView = findViewById(R.id.list_tagihan);
        refreshLayout = findViewById(R.id.pln_bulanan_refresh_layout);

        // Hidden at start; requestInquiry hides them again before each new inquiry.
        resultCard.setVisibility(View.GONE);
        detailCard.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);

        billListView.setLayoutManager(new LinearLayoutManager(this));

        checkButton.setOnClickListener(new PlnBulananClickListener(this, 0));
        clearButton.setOnClickListener(new PlnBulananClickListener(this, 1));
        payButton.setOnClickListener(new PlnBulananClickListener(this, 2));

        // The same callback class serves here as the refresh listener and in promoLauncher as the
        // activity-result callback, with a separate instance for each use.
        refreshLayout.setOnRefreshListener(new PlnBulananResultCallback(this));

        // Creating a channel whose id already exists only updates its name and description, so
        // running this on each onCreate adds no duplicate channels.
        NotificationChannel channel =
                new NotificationChannel(
                        CHANNEL_ID,
                        "Transaksi Acme",
                        NotificationManager.IMPORTANCE_DEFAULT);

        channel.setDescription("Pemberitahuan untuk transaksi berhasil atau gagal.");

        NotificationManager manager =
                getSystemService(NotificationManager.class);

        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the result area and shows the spinner before sending, so stale results are not
     * visible while a new inquiry runs.
     */
    public final void requestInquiry(String customerNo) {
        loadingBar.setVisibility(View.VISIBLE);
        resultCard.setVisibility(View.GONE);
        detailCard.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);

        JSONObject payload = new JSONObject();
        try {
            payload.put("token", token);
            payload.put("customer_no", customerNo);
            payload.put("kode_produk", "PLN-BULANAN");
            // The promo key is sent only when promoCode is neither null nor empty. With the
            // default "" the payload has three keys.
            if (!TextUtils.isEmpty(promoCode)) payload.put("kode_promo", promoCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(payload.toString(),
                MediaType.parse("application/json; charset=utf-8"));

        Request request = new Request.Builder()
                .url(com.v38s.api.BackendConfig.baseUrl() + "users/api/produk/pln_inquiry.php")
                .post(body)
                .build();

        // enqueue returns at once. OkHttp calls PayloadHandler on a background thread, so any view
        // change there must be posted to the main thread.
        httpClient.newCall(request).enqueue(new PayloadHandler(this, 3));
    }


}
