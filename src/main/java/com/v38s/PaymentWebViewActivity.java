/*
 * Shows a payment page from the "url" extra in a full-screen WebView with JavaScript enabled and
 * PaymentWebViewClient handling navigation. The WebView is destroyed along with the activity.
 */
package com.v38s;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui2.PaymentWebViewClient;

public class PaymentWebViewActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webView = new WebView(this);
        setContentView(webView);

        String url = getIntent().getStringExtra("url");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PaymentWebViewClient(this, 0));

        webView.loadUrl(url);
    }

    @Override
    public final void onDestroy() {
        if (webView != null) {
            // Destroying the WebView before super.onDestroy releases its native resources; the
            // view is not touched after this point.
            webView.destroy();
        }
        super.onDestroy();
    }
}
