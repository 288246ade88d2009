/*
 * Lists news items fetched with Retrofit. onCreate sets up the toolbar, swipe-to-refresh and a
 * RecyclerView over newsList, shows the refresh spinner and starts the first load. The response
 * goes to a PayloadHandler that receives this activity. newsList, adapter and swipeRefresh are
 * public fields reachable from that handler.
 */
package com.v38s;

import app.ui.ActionClickListener;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.v38s.api.ApiClient;
import com.v38s.api.ApiService;
import com.v38s.utils.PrefManager;

import app.ui2.PayloadHandler;
import app.ui2.ActionHandler2;
import app.ui2.ContentAdapter;

import java.util.ArrayList;

public class NewsActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public ContentAdapter adapter;
    /**
     * Raw ArrayList shared by reference with the adapter; the adapter must be notified after it
     * changes.
     */
    public final ArrayList newsList = new ArrayList<>();
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Berita Terbaru");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new ActionClickListener(this, 12));

        // SwipeRefresh
        swipeRefresh = findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new ActionHandler2(this, 0));

        // RecyclerView
        recyclerView = findViewById(R.id.rvNews);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContentAdapter(this, newsList, 3);
        recyclerView.setAdapter(adapter);

        // Load pertama
        swipeRefresh.setRefreshing(true);
        fetchNews();
    }

    public final void fetchNews() {
        String token = PrefManager.getInstance(this).getToken();
        // Each call builds a fresh ApiService from ApiClient using this context and the configured
        // base URL.
        ApiService apiService = ApiClient.getClient(this, com.v38s.api.BackendConfig.baseUrl()).create(ApiService.class);

        // enqueue runs the call asynchronously. On Android, Retrofit delivers the result to
        // PayloadHandler on the main thread.
        apiService.getBerita(token).enqueue((retrofit2.Callback) new PayloadHandler(this, 2));
    }
}
