/*
 * Shows a berita detail page in a WebView, choosing the backend page from the id extra of the
 * launching intent. Back presses step through the page history before leaving the screen. The
 * swipe-refresh handler and the web clients are built with this activity, and a missing id closes
 * the screen with a toast.
 */
package com.v38s;

import app.ui.ActionClickListener;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui2.ActionHandler2;
import app.ui2.PaymentWebViewClient;
import app.ui2.WebProgressClient;

public class WebViewBeritaActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public WebView webView;
    public ProgressBar progressBar;
    public ImageView backButton;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final void onBackPressed() {
        // Pages visited inside the WebView are undone one by one, and the activity itself closes
        // only when no history remains.
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view_berita);

        webView = findViewById(R.id.beritaWebView);
        progressBar = findViewById(R.id.progressBar);
        backButton = findViewById(R.id.beritaBackButton);
        swipeRefresh = findViewById(R.id.emoney_refresh_layout);

        backButton.setOnClickListener(new ActionClickListener(this, 22));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Together these settings make the page use a wide viewport and start zoomed out to fit
        // the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setWebViewClient(new PaymentWebViewClient(this, 1));

        webView.setWebChromeClient(new WebProgressClient(this));

        swipeRefresh.setOnRefreshListener(new ActionHandler2(this, 6));


        String id = getIntent().getStringExtra("id");
        // Both null and empty ids end in the else branch. The id is appended to the query as
        // given, so id 12 loads baseUrl + users/menu/berita-detail.php?id=12.
        if (id != null && !id.isEmpty()) {
            String url = com.v38s.api.BackendConfig.baseUrl() + "users/menu/berita-detail.php?id=" + id;
            webView.loadUrl(url);
        } else {
            Toast.makeText(this, "Link berita tidak tersedia", Toast.LENGTH_SHORT).show();
            finish();
        }

    }


}
