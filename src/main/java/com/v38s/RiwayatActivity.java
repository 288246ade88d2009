/*
 * Shows the user's transaction history in a RecyclerView, fetched with OkHttp using the stored
 * token. onCreate binds the views, then calls loadTransactions once; pull-to-refresh and item taps
 * go to RiwayatRefreshListener instances. loadTransactions switches to a loading state and
 * enqueues an asynchronous call whose result goes to MultiCallbackAdapter. showError is the shared
 * failure state.
 */
package com.v38s;

import app.ui.ActionClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.v38s.utils.PrefManager;

import app.ui2.MultiCallbackAdapter;
import app.ui2.RiwayatRefreshListener;
import app.ui2.DashboardListAdapter;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RiwayatActivity extends AppCompatActivity {
    public static final int DEFAULT_TAB = 0;

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public DashboardListAdapter transactionAdapter;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;
    public TextView tvEmpty;
    public PrefManager prefManager;

    //list transaksi untuk adapter
    public final ArrayList transactions = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riwayat);

        //prefs & context
        prefManager = PrefManager.getInstance(this);

        //toolbar berbasis AppCompat
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Set after setSupportActionBar, so this listener replaces the one the action bar
        // installed on the navigation icon.
        toolbar.setNavigationOnClickListener(new ActionClickListener(this, 19));

        //view
        recyclerView = findViewById(R.id.recyclerViewTransaksi);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tvEmpty = findViewById(R.id.tvEmpty);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        progressBar = findViewById(R.id.progressBar);

        RiwayatRefreshListener gotoDetail = new RiwayatRefreshListener(this);
        transactionAdapter = new DashboardListAdapter(
          this,
          transactions,
          gotoDetail,
          0
        );
        recyclerView.setAdapter(transactionAdapter);

        //swipe refresh
        swipeRefresh.setOnRefreshListener(new RiwayatRefreshListener(this));


        // Runs last because both the loading path and showError touch the views bound above.
        loadTransactions();

    }

    public final void loadTransactions() {
        String token = prefManager.getToken();
        if (token == null || token.isEmpty()) {
            showError("Token tidak ditemukan, silakan login kembali");
            return;
        }

        // Only the spinner stays visible while the request is in flight; the list and empty text
        // stay hidden until a result arrives.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);

        String apiUrl = com.v38s.api.BackendConfig.baseUrl() + "users/api/api_riwayat_transaksi.php?token=" + token;
        // A new client is built on every load. enqueue runs the call off the main thread and
        // returns immediately.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(apiUrl).build();
        client.newCall(request).enqueue(new MultiCallbackAdapter(this, 5));
    }

    public final void showError(String msg) {
        // Also stops the pull-to-refresh spinner, so an error during a swipe refresh does not
        // leave it spinning. The message appears both in tvEmpty and as a toast.
        swipeRefresh.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        tvEmpty.setText(msg);
        tvEmpty.setVisibility(View.VISIBLE);
        android.widget.Toast.makeText(this, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

}
