/*
 * Lists promotions from the backend in a RecyclerView and offers shortcut buttons for several bill
 * categories. onCreate binds the views, builds a ContentAdapter over the promos list and calls
 * loadPromos. The refresh gesture and the adapter's items are each given a PromoActionHandler.
 * loadPromos sends an authorised GET to the promo endpoint and leaves the reply to an
 * ActionHandler, and showError sets the fallback view state.
 */
package com.v38s;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.v38s.utils.PrefManager;

import app.ui2.ActionHandler;
import app.ui2.ContentAdapter;
import app.ui2.PromoActionHandler;
import app.ui2.PromoClickListener;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PromoActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAGS = 0, loadState = 0;


    public RecyclerView promoList;
    public TextView emptyText;

    public SwipeRefreshLayout swipeRefresh;

    public ContentAdapter promoAdapter;

    /**
     * Handed to the adapter when it is created; final, so the reference given to it is never
     * replaced.
     */
    public final ArrayList promos = new ArrayList<>();

    public PrefManager prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo);

        prefs = PrefManager.getInstance(this);

        promoList = findViewById(R.id.promoList);
        promoList.setLayoutManager(new LinearLayoutManager(this));

        emptyText = findViewById(R.id.emptyText);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        ImageView btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> finish());
        PromoActionHandler listener = new PromoActionHandler(this);

        promoAdapter = new ContentAdapter(promos, listener, 9);
        promoList.setAdapter(promoAdapter);

        // The refresh gesture gets its own PromoActionHandler instance, separate from the one
        // given to the adapter.
        swipeRefresh.setOnRefreshListener(new PromoActionHandler(this));

        findViewById(R.id.btnPulsa).setOnClickListener(new PromoClickListener(this, 0));
        findViewById(R.id.btnPLN).setOnClickListener(new PromoClickListener(this, 1));
        findViewById(R.id.btnPDAM).setOnClickListener(new PromoClickListener(this, 2));
        findViewById(R.id.btnTVInternet).setOnClickListener(new PromoClickListener(this, 3));
        findViewById(R.id.btnGame).setOnClickListener(new PromoClickListener(this, 4));
        loadPromos();
    }

    public final void loadPromos() {

        String token = prefs.getToken();

        // Without a token no request is sent: the spinner is stopped and the empty state is shown
        // instead.
        if (token == null || token.trim().isEmpty()) {
            swipeRefresh.setRefreshing(false);
            showError("Token tidak ditemukan, silakan login kembali");
            return;
        }

        swipeRefresh.setRefreshing(true);

        // A new OkHttpClient is built for each load.
        OkHttpClient client = new OkHttpClient();

        // The promo path is appended straight to the BackendConfig base URL, so the base is
        // expected to end in a slash for the two to join correctly.
        Request request = new Request.Builder()
                .url(com.v38s.api.BackendConfig.baseUrl() + "users/api/api_get_promo.php")
                .addHeader("Authorization", "Bearer " + token)
                .build();

        client.newCall(request).enqueue(new ActionHandler(this, 0));
    }

    public final void showError(String msg) {

        // Resets the whole loading state at once: spinner off, empty text shown, list hidden, then
        // a short toast with the message.
        swipeRefresh.setRefreshing(false);
        emptyText.setVisibility(TextView.VISIBLE);
        promoList.setVisibility(RecyclerView.GONE);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
