/*
 * Lists affiliate entries in a RecyclerView filled from the backend. onCreate wires the toolbar,
 * list, adapter and swipe-to-refresh, then calls loadAffiliates. loadAffiliates runs a task on the
 * main thread and sends an authenticated OkHttp request whose result goes to a callback built with
 * this activity. The items list is shared with the adapter, so anything that changes items changes
 * what the adapter holds.
 */
package com.v38s.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.v38s.R;
import com.v38s.utils.PrefManager;

import app.ui2.ActionHandler;
import app.ui2.ActionHandler2;
import app.ui2.MainThreadTask;
import app.ui2.MultiTypeAdapter;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class AffiliateProgramActivity extends AppCompatActivity {

    /**
     * The list is final and handed to the adapter by reference in onCreate, so it can only be
     * changed in place.
     */
    public final ArrayList items =
            new ArrayList();

    public MultiTypeAdapter adapter;

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public static final int DEFAULT_VALUE = 0;
    public SwipeRefreshLayout swipeRefresh;
    public PrefManager prefManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_affiliate_program);

        Toolbar toolbar = findViewById(R.id.toolbarnh);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Program Afiliasi");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = findViewById(R.id.recyclerAffiliate);
        progressBar = findViewById(R.id.progressBar);
        swipeRefresh = findViewById(R.id.swipeRefresh);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MultiTypeAdapter(2);
        adapter.items = items;


        recyclerView.setAdapter(adapter);

        // This must be set before loadAffiliates runs, because loadAffiliates reads the token from
        // it.
        prefManager = PrefManager.getInstance(this);

        swipeRefresh.setOnRefreshListener(new ActionHandler2(this, 7));

        loadAffiliates();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) { finish(); return true; }
        return super.onOptionsItemSelected(item);
    }

    public final void loadAffiliates() {

        // runOnUiThread runs the task at once when called on the main thread and posts it
        // otherwise, so loadAffiliates works from either thread.
        runOnUiThread(new MainThreadTask(this, 8));

        // A new client is built on each call to loadAffiliates.
        OkHttpClient client =
                new OkHttpClient();

        Request request = new Request.Builder()
                .url(com.v38s.api.BackendConfig.baseUrl() + "users/api/affiliate.php")
                .addHeader(
                        "Authorization",
                        "Bearer " +
                                prefManager.getToken())
                .build();

        // enqueue returns immediately; OkHttp later delivers the response or failure to the
        // callback on its own worker thread, not the main thread.
        client.newCall(request).enqueue(
                new ActionHandler(this, 3));

    }
}
