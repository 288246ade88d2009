/*
 * Serves both the payment web screen and the news web screen, with signature choosing the
 * behaviour and the activity cast to the matching type. On payments it watches navigations for the
 * callback URL and closes the screen with RESULT_OK. On news it stops the pull-to-refresh spinner
 * once a page finishes.
 */
package app.ui2;

import android.app.Activity;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.v38s.PaymentWebViewActivity;
import com.v38s.WebViewBeritaActivity;

public final class PaymentWebViewClient extends WebViewClient {

    // 0: payment page, 1: news page.
    public final int signature;

    public final AppCompatActivity activity;

    public PaymentWebViewClient(AppCompatActivity appCompatActivity, int signature) {
        this.signature = signature;
        this.activity = appCompatActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Signature 1 must be paired with a WebViewBeritaActivity or the cast fails; every other
        // value keeps the default behaviour.
        switch (this.signature) {
            case 1:
                ((WebViewBeritaActivity) this.activity).swipeRefresh.setRefreshing(false);
                return;
            default:
                super.onPageFinished(webView, url);
                return;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.signature) {
            // Only a prefix is compared, so a callback URL with query parameters still matches.
            case 0:
                PaymentWebViewActivity paymentWebViewActivity = (PaymentWebViewActivity) this.activity;
                String string = webResourceRequest.getUrl().toString();
                // The payment gateway redirects here once the payment is done.
                if (string.startsWith(com.v38s.api.BackendConfig.baseUrl() + "users/functions/callback_midtrans.php")) {
                    paymentWebViewActivity.setResult(Activity.RESULT_OK);
                    paymentWebViewActivity.finish();
                    // Returning true stops the WebView from loading the callback page itself,
                    // while false lets every other URL load normally.
                    return true;
                }
                return false;
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }
}
