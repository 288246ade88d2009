/*
 * Exercises the banner carousel, the news list and the article web view against the test backend,
 * with time driven through Robolectric's main looper. Tests log in through TestBackend, open a
 * screen, then poll with waitForAdvancingClock until network results land on the screen's public
 * fields. The token cases check the toasts shown when a token is missing or rejected. The news
 * test appends to the backend's berita array and removes the addition in a finally block, so other
 * tests still see three items.
 */
package com.v38s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.v38s.utils.PrefManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** D4: the banner carousel screen, the news list and an article. */
@RunWith(RobolectricTestRunner.class)
public class BannerNewsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        PrefManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        // Starting the backend here ensures it runs before any screen sends a request; later calls
        // to start are used only to reach its baseUrl and data.
        TestBackend.start();
    }

    @Test
    public void bannersLoadAndAdvanceOnePageEveryThreeSeconds() throws Exception {
        TestBackend.loginAsRecentlyActive(app, "budi@example.com");
        BannerActivity screen = TestBackend.openFromMenu("Banner", BannerActivity.class).setup().get();
        // The banner load is asynchronous, so the clock advances until both entries arrive; the
        // first URL must end with its upload path.
        TestBackend.waitForAdvancingClock(() -> screen.banners.size() == 2);
        assertTrue(((String) screen.banners.get(0)).endsWith("/uploads/banner_promo_pulsa.png"));
        assertEquals(0, screen.bannerPager.getCurrentItem());
        // Each 3000 ms idle turns the pager one page, and with two banners the second step wraps
        // from 1 back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, screen.bannerPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(0, screen.bannerPager.getCurrentItem());
    }

    @Test
    public void bannerScreenWithoutOrWithABadTokenShowsWhy() throws Exception {
        // With no token stored, the screen toasts a request to log in again instead of loading.
        Robolectric.buildActivity(BannerActivity.class).setup();
        assertEquals("Token tidak tersedia, silakan login ulang!", ShadowToast.getTextOfLatestToast());

        // A token the backend rejects leaves the banner list empty once the invalid-token toast
        // appears.
        PrefManager.getInstance(app).editor.putString("token", "expired").apply();
        BannerActivity screen = Robolectric.buildActivity(BannerActivity.class).setup().get();
        TestBackend.waitForAdvancingClock(() -> "Token tidak valid".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, screen.banners.size());
    }

    @Test
    public void newsFromTheDashboardOpensTheArticleAndRefreshes() throws Exception {
        TestBackend.loginAsRecentlyActive(app, "budi@example.com");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Clearing the starts queued during dashboard setup makes the next started activity the
        // one from the profile button.
        shadowOf(dashboard).clearNextStartedActivities();
        dashboard.findViewById(R.id.profile_button).performClick();
        Intent toNews = shadowOf(dashboard).getNextStartedActivity();
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, toNews).setup().get();
        // Waits for three items and for the swipe indicator to stop, so the list is not caught in
        // the middle of a refresh.
        TestBackend.waitForAdvancingClock(() -> news.newsList.size() == 3 && !news.swipeRefresh.isRefreshing());

        RecyclerView list = news.recyclerView;
        // Measuring and laying out in a 1080 by 4000 box makes the recycler create child views, so
        // getChildAt(1) is the second item.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        TextView title = list.getChildAt(1).findViewById(R.id.news_title);
        assertEquals("Fitur QRIS kini tersedia", title.getText().toString());
        list.getChildAt(1).performClick();
        Intent toArticle = shadowOf(news).getNextStartedActivity();
        assertEquals(WebViewBeritaActivity.class.getName(), toArticle.getComponent().getClassName());
        WebViewBeritaActivity article = Robolectric.buildActivity(WebViewBeritaActivity.class, toArticle).setup().get();
        // The article URL is berita-detail.php with id=2 under the backend's base URL, taken from
        // the tapped second item.
        assertEquals(TestBackend.start().baseUrl() + "users/menu/berita-detail.php?id=2",
                shadowOf(article.webView).getLastLoadedUrl());
        // Calling the chrome client's progress callback directly shows that the value goes
        // straight to the progress bar: 40 in, 40 shown.
        shadowOf(article.webView).getWebChromeClient().onProgressChanged(article.webView, 40);
        assertEquals(40, article.progressBar.getProgress());

        // Pull-to-refresh shows what the backend lists now.
        JsonObject added = new JsonObject();
        added.addProperty("id", "4");
        added.addProperty("judul", "Berita baru");
        // This changes shared backend data; the finally block removes index 3, the appended fourth
        // element, even when the wait fails.
        TestBackend.start().data().getAsJsonArray("berita").add(added);
        try {
            // The refresh listener is built directly from the activity and 0 and its onRefresh is
            // called, which stands in for a pull gesture.
            new app.ui2.ActionHandler2(news, 0).onRefresh();
            TestBackend.waitForAdvancingClock(() -> news.newsList.size() == 4);
        } finally {
            TestBackend.start().data().getAsJsonArray("berita").remove(3);
        }
    }

    @Test
    public void newsWithABadTokenAndAnArticleWithoutIdSayWhy() throws Exception {
        PrefManager.getInstance(app).editor.putString("token", "expired").apply();
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // With a rejected token the load ends with the indicator stopped and a toast saying there
        // is no news.
        TestBackend.waitForAdvancingClock(() -> !news.swipeRefresh.isRefreshing());
        assertEquals("Tidak ada berita", ShadowToast.getTextOfLatestToast());

        // Started without intent extras, the article screen toasts that the link is missing and
        // finishes itself.
        WebViewBeritaActivity article = Robolectric.buildActivity(WebViewBeritaActivity.class).setup().get();
        assertEquals("Link berita tidak tersedia", ShadowToast.getTextOfLatestToast());
        assertTrue(article.isFinishing());
    }
}
