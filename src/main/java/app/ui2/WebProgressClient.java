/*
 * Mirrors WebView page-load progress on WebViewBeritaActivity's progress bar.
 */
package app.ui2;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.v38s.WebViewBeritaActivity;

public final class WebProgressClient extends WebChromeClient {

    public final WebViewBeritaActivity activity;

    public WebProgressClient(final WebViewBeritaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(final WebView view, final int progress) {
        final WebViewBeritaActivity activity = this.activity;
        // Progress runs from 0 to 100. Below 100 the bar is shown with the value, and at 100 it is
        // hidden, so each new page load makes it visible again.
        if (progress < 100) {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(progress);
        } else {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
