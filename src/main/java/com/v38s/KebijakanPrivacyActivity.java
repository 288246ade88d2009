/*
 * Lists privacy terms fetched over Volley in a RecyclerView. onCreate binds the views and hooks an
 * adapter to the shared itemList. It creates one PrivacyPolicyCallback that serves as the swipe
 * listener and as the request's reply and error listener, then starts the first load. loadData
 * shows the progress bar and queues an ApiRequest that carries the stored token.
 */
package com.v38s;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.v38s.models.SyaratItem;
import com.v38s.utils.PrefManager;

import java.util.ArrayList;
import java.util.List;

import app.ui.ActionClickListener;
import app.ui2.ApiRequest;
import app.ui2.PrivacyPolicyCallback;

/**
 * Privacy screen: lists the terms (title and text) from api_syarat_ketentuan.php. PrivacyPolicyCallback
 * handles the reply, its error and pull-to-refresh.
 */
public class KebijakanPrivacyActivity extends AppCompatActivity {
    public static final int UNUSED_FLAG = 0;

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public TextView emptyText;
    public ProgressBar progressBar;
    /**
     * The adapter holds this same list object, so items added here show after a notify on adapter,
     * with no new adapter needed.
     */
    public final List<SyaratItem> itemList = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public RequestQueue requestQueue;
    public PrivacyPolicyCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kebijakan_privacy);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        emptyText = findViewById(R.id.emptyText);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.btnBack).setOnClickListener(new ActionClickListener(this, 9));

        adapter = new SyaratAdapter(itemList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Must exist before loadData, which hands it to ApiRequest in both listener positions.
        callback = new PrivacyPolicyCallback(this);
        swipeRefreshLayout.setOnRefreshListener(callback);
        // The queue is created before loadData adds to it; reversing these lines would add to a
        // null queue.
        requestQueue = Volley.newRequestQueue(this);
        loadData();
    }

    public final void showLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Each call shows the spinner and queues a new request with the token read at that moment.
     */
    public final void loadData() {
        showLoading(true);
        String token = PrefManager.getInstance(this).getToken();
        requestQueue.add(new ApiRequest(callback, callback, token));
    }

    /** One row per term: its title and its text (HTML, as the server sends it). */
    static final class SyaratAdapter extends RecyclerView.Adapter<SyaratAdapter.Holder> {
        final List<SyaratItem> items;

        SyaratAdapter(List<SyaratItem> items) {
            this.items = items;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with attachToRoot false, because RecyclerView adds them to the
            // parent itself.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_syarat, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            SyaratItem item = items.get(position);
            holder.titleText.setText(item.getTitle());
            // isi is rendered as legacy HTML, so tags in the server text become formatting, and
            // block elements such as paragraphs are separated by blank lines.
            holder.isiText.setText(Html.fromHtml(item.getIsi(), Html.FROM_HTML_MODE_LEGACY));
        }

        @Override
        public int getItemCount() {
            // Reads the shared list every time, so the count follows whatever has been put into
            // itemList.
            return items.size();
        }

        static final class Holder extends RecyclerView.ViewHolder {
            final TextView titleText;
            final TextView isiText;

            Holder(View view) {
                super(view);
                titleText = view.findViewById(R.id.tvTitle);
                isiText = view.findViewById(R.id.tvIsi);
            }
        }
    }
}
