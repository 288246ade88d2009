/*
 * Screen for paying a postpaid internet bill. It loads a product list from the backend into a
 * RecyclerView and collects a customer number, name, promo code and PIN. Inquiry and payment run
 * through WifiBillClickListener instances that receive this activity and work on its public
 * fields. Network callbacks also receive the activity and run off the UI thread, which is why
 * showLoading posts to it. The activity closes before any request if no session token is stored,
 * and both result dialogs hide the pay button.
 */
package com.v38s;

import app.media.MediaCompletionListener;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.v38s.models.MyRepProduk;
import com.v38s.utils.PrefManager;

import app.ui2.ContentAdapter;
import app.ui2.MultiTypeHolder;
import app.ui2.MyRepRefreshListener;
import app.ui2.WifiBillClickListener;
import app.ui2.MyRepDialogClickListener;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class MyRepActivity extends AppCompatActivity {


    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout loadingLayout;

    public TextView productNameText, productCodeText, adminText, totalText, step2Text;
    public EditText customerNumberInput, promoCodeInput, pinInput;
    public Button submitButton;
    public Button payButton;
    public LinearLayout detailLayout, resultLayout;
    public EditText customerNameInput;

    /**
     * The adapter holds this same list object, so items are changed in place and the adapter is
     * then notified; reassigning the field would leave the adapter showing the old list.
     */
    public final ArrayList<MyRepProduk> productList = new ArrayList<>();
    public ContentAdapter adapter;
    /**
     * Built in onCreate before the first fetch; fetchProducts relies on it already being set.
     */
    public OkHttpClient httpClient;

    public String token = "";
    /**
     * Starts null, so code that reads it must allow for no product having been chosen yet.
     */
    public MyRepProduk selectedProduct = null;
    public String customerNumber = "";
    public String lastStatus = "";
    public int selectedIndex = 0;
    /** State of the last inquiry: its ref id, the bill total and the customer name it was made for. */
    public String refId = "";
    public int invoiceTotal = 0;
    public String customerName = "";
    public String pendingData = "";
    public static final int DEFAULT_VALUE = 0, DEFAULT_TAB = 0, REQUEST_CODE = 0;

    /**
     * Posts to the UI thread, so OkHttp callback threads can call this. True shows loadingLayout
     * and false hides it.
     */
    public final void showLoading(boolean show) {
        runOnUiThread(() -> { if (loadingLayout != null) loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE); });
    }

    /** Enables or disables the form while an inquiry or payment request is running. */
    public final void setInputsEnabled(boolean enabled) {
        customerNumberInput.setEnabled(enabled);
        customerNameInput.setEnabled(enabled);
        promoCodeInput.setEnabled(enabled);
        pinInput.setEnabled(enabled);
        submitButton.setEnabled(enabled);
        payButton.setEnabled(enabled);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_rep);

        // Connect and write time out after 20 seconds and reads after 30. A timeout reaches the
        // enqueued callback as a failure.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        // === Toolbar ===
        Toolbar toolbar = findViewById(R.id.toolbarMyRep);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Internet Pascabayar");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // === Bind Views ===
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        loadingLayout = findViewById(R.id.loadingLayout);

        productNameText = findViewById(R.id.productNameText);
        productCodeText = findViewById(R.id.productCodeText);
        adminText = findViewById(R.id.adminText);
        totalText = findViewById(R.id.totalText);
        step2Text = findViewById(R.id.step2Text);

        customerNumberInput = findViewById(R.id.customerNumberInput);
        promoCodeInput = findViewById(R.id.promoCodeInput);
        pinInput = findViewById(R.id.pinInput);
        customerNameInput = findViewById(R.id.customerNameInput);
        detailLayout = findViewById(R.id.detailLayout);
        resultLayout = findViewById(R.id.resultLayout);

        submitButton = findViewById(R.id.submitButton);
        // The pay button is the layout view whose id is cancelButton.
        payButton = findViewById(R.id.cancelButton);
        // Pay starts hidden. Both the pending and the success dialog hide it again.
        payButton.setVisibility(View.GONE);

        if (loadingLayout != null) loadingLayout.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // MyRepRefreshListener is used twice: once as the adapter's listener and once as the swipe
        // listener. These are separate instances, each bound to this activity.
        adapter = new ContentAdapter(productList, new MyRepRefreshListener(this), 6);
        recyclerView.setAdapter(adapter);

        if (swipeRefresh != null)
            swipeRefresh.setOnRefreshListener(new MyRepRefreshListener(this));

        submitButton.setOnClickListener(new WifiBillClickListener(this, 0));
        payButton.setOnClickListener(new WifiBillClickListener(this, 1));

        token = PrefManager.getInstance(this).getToken();
        // TextUtils.isEmpty treats null and "" alike. Either one ends the screen and returns, so
        // fetchProducts never runs without a token.
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(this, "Token tidak tersedia! Silakan login ulang.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        fetchProducts();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves exactly like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //Api
    public final void fetchProducts() {
        // The spinner is switched on here; nothing in this method switches it off.
        if (swipeRefresh != null) swipeRefresh.setRefreshing(true);

        // The URL is the configured base URL, then the product path, then the token as a query
        // parameter.
        String url = com.v38s.api.BackendConfig.baseUrl() + "users/api/produk/produk_myrepublic.php?token=" + token;
        Request request = new Request.Builder().url(url).build();

        // enqueue runs the request on OkHttp's thread pool and hands the response or failure to
        // MultiTypeHolder, which holds this activity.
        httpClient.newCall(request).enqueue(new MultiTypeHolder(this, 1));
    }

    //Pending Dialog
    public final void showPendingDialog(String status) {
        // The loading overlay is hidden before the dialog appears, so it does not sit over the
        // dialog.
        showLoading(false);
        payButton.setVisibility(View.GONE);

        new AlertDialog.Builder(this)
                .setTitle("Pembayaran Pending")
                .setMessage("Transaksi masuk status pending.\n" + status)
                .setPositiveButton("OK", null)
                .show();
    }

    //Success Dialog
    public final void showSuccessDialog(String status, JsonObject responseJson) {
        try {
            // MediaPlayer.create returns null when the sound cannot be prepared, hence the null
            // check. Any exception from playback is swallowed so the dialog still appears.
            MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.notification);
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(new MediaCompletionListener(1));
                mediaPlayer.start();
            }
        } catch (Exception ignored) {}

        payButton.setVisibility(View.GONE);
        showLoading(false);

        // Only an object-valued "data" adds lines; a missing, null or array "data" leaves the
        // status text as passed in. Example: status "Sukses" with data {"sn":"123","ref_id":"R1"}
        // becomes "Sukses\nSN: 123\nRef: R1".
        if (responseJson.has("data")) {
            JsonElement dataEl = responseJson.get("data");
            if (dataEl instanceof JsonObject) {
                JsonObject data = (JsonObject) responseJson.get("data");
                if (data.has("sn")) status += "\nSN: " + data.get("sn").getAsString();
                if (data.has("ref_id")) status += "\nRef: " + data.get("ref_id").getAsString();
            }
        }

        new AlertDialog.Builder(this)
                .setTitle("Pembayaran Berhasil")
                .setMessage(status)
                .setPositiveButton("OK", new MyRepDialogClickListener(this, 2))
                .show();
    }
}
