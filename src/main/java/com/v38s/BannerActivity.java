/*
 * Shows banners in a ViewPager2 loaded from the backend. onCreate requires a stored token and
 * closes the screen without one. It then attaches ContentAdapter over the shared banners list,
 * registers BannerPageCallback and starts the fetch, whose OkHttp result goes to BannerLoader. A
 * Handler posts autoScrollRunnable 3000 ms after each resume and cancels pending posts on pause.
 */
package com.v38s;

import app.dispatch.ActionRunnable;

import pager.BannerPageCallback;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.v38s.utils.PrefManager;

import app.ui2.ContentAdapter;

import java.util.ArrayList;

import loaders.BannerLoader;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class BannerActivity extends AppCompatActivity {

    public ViewPager2 bannerPager;
    public ProgressBar progressBar;

    public final ArrayList banners = new ArrayList<>();
    public ContentAdapter bannerAdapter;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread, so posted runnables run there.
     */
    public final Handler handler = new Handler();
    public int currentPage = 0;

    public final OkHttpClient httpClient = new OkHttpClient();
    public String token = "";

    public final ActionRunnable autoScrollRunnable = new ActionRunnable(this, 15);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);

        bannerPager = findViewById(R.id.bannerViewPager);
        progressBar = findViewById(R.id.progressBarBanner);

        token = PrefManager.getInstance(this).getToken();

        if (token == null || token.isEmpty()) {
            Toast.makeText(this, "Token tidak tersedia, silakan login ulang!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The adapter and page callback are built only after the token check, so a finishing
        // screen never creates them.
        bannerAdapter = new ContentAdapter(this, banners, 2);
        bannerPager.setAdapter(bannerAdapter);

        bannerPager.registerOnPageChangeCallback(new BannerPageCallback(this));

        fetchBanners(token);
    }

    private void fetchBanners(String token) {
        // The progress bar is shown here but not hidden anywhere in this class.
        progressBar.setVisibility(View.VISIBLE);

        String url = com.v38s.api.BackendConfig.baseUrl() + "users/api/produk/banner_api.php?token=" + token;

        Request request = new Request.Builder().url(url).build();
        httpClient.newCall(request).enqueue(new BannerLoader(this, 27));
    }

    @Override
    public final void onResume() {
        super.onResume();
        handler.postDelayed(autoScrollRunnable, 3000);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Without this removal the delayed runnable would still fire while the screen is paused.
        handler.removeCallbacks(autoScrollRunnable);
    }
}
