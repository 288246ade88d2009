/*
 * Lists affiliate data for the logged-in user in a RecyclerView that is refreshed by swiping.
 * onCreate wires the toolbar, the list and its adapter, then closes the screen early when no
 * session or token is stored. Otherwise it loads once and again on each swipe. Each load sends a
 * GET with the stored token as a query parameter and passes the asynchronous OkHttp result to
 * ResponseHandler.
 */
package com.v38s;

import app.callbacks.ResponseHandler;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.v38s.utils.PrefManager;

import adapters.AffiliateAdapter;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class AffiliateProgramActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    public AffiliateAdapter adapter;
    /**
     * This is the list handed to the adapter when the adapter is created. It is raw-typed, so
     * element types are not checked here.
     */
    public final ArrayList affiliates = new ArrayList<>();
    public PrefManager prefManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affiliate_program);

        Toolbar toolbar = findViewById(R.id.toolbarAffiliate);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Program Afiliasi");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = findViewById(R.id.recyclerViewAffiliate);
        progressBar = findViewById(R.id.progressBar);
        swipeRefresh = findViewById(R.id.swipeRefresh);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AffiliateAdapter(0, affiliates);
        recyclerView.setAdapter(adapter);

        prefManager = PrefManager.getInstance(this);
        // The login check runs after the views and adapter exist. The return keeps the refresh
        // listener and the first load from being set up on a screen that is already finishing.
        if (!prefManager.isLoggedIn() || prefManager.getToken().isEmpty()) {
            Toast.makeText(this, "User belum login. Silakan login terlebih dahulu.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        swipeRefresh.setOnRefreshListener(this::loadAffiliateData);
        loadAffiliateData();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadAffiliateData() {
        // runOnUiThread runs the call at once when already on the main thread, so the spinner
        // starts the same way from onCreate and from the swipe listener.
        runOnUiThread(() -> swipeRefresh.setRefreshing(true));

        OkHttpClient client = new OkHttpClient();
        String token = prefManager.getToken();

        String apiUrl = com.v38s.api.BackendConfig.baseUrl() + "users/api/affiliate.php?token=" + token;
        Request request = new Request.Builder().url(apiUrl).build();

        client.newCall(request).enqueue(new ResponseHandler(this, 26));
    }
}
