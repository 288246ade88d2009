/*
 * Checks the dashboard against the test backend: the loaded profile and balance with its hide
 * toggle, and the menu grid with its maintenance overlay. It also covers the auto-advancing banner
 * pager, pull-to-refresh, the fixed shortcut tiles and the gates that send a user to PIN login.
 * Tests sign in through loginAsRecentlyActive so the idle gate lets them through, then advance the
 * main looper clock until the asynchronous loads fill the views. Shared backend records changed
 * here, a user's balance and a menu's status, are set back so later tests see their usual values.
 */
package com.v38s;

import static com.v38s.TestBackend.loginAsRecentlyActive;
import static com.v38s.TestBackend.waitForAdvancingClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.v38s.utils.PrefManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** D1: the dashboard on the stand-in backend: profile, balance eye, menu grid, banners, refresh, gates. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        PrefManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        TestBackend.start();
    }

    /**
     * Finds a grid tile by its label. Measuring exactly 1080 by 4000 and laying out makes the
     * recycler bind children to search, and null is returned when no bound child carries the name.
     */
    static View tile(RecyclerView recycler, String name) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View child = recycler.getChildAt(i);
            if (name.equals(((TextView) child.findViewById(R.id.name_text)).getText().toString())) return child;
        }
        return null;
    }

    @Test
    public void dashboardShowsProfileMenusAndBannersAndOpensTiles() throws Exception {
        // Other tests spend from budi's balance on the shared stand-in: this one sets it first.
        TestBackend.start().data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("saldo", 1000000);
        loginAsRecentlyActive(app, "budi@example.com");
        // CEK EMONEY is under maintenance for this load.
        com.google.gson.JsonObject cekEmoneyMenu = TestBackend.start().data().getAsJsonArray("menus").get(7).getAsJsonObject();
        // The status is Maintenance only while the dashboard loads and is then set back to Active,
        // so the tile keeps the state read at load time.
        cekEmoneyMenu.addProperty("status", "Maintenance");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Waits for the name, the menu items and both banners, since these loads finish
        // separately.
        waitForAdvancingClock(() -> dashboard.nameText.getText().length() > 0 && dashboard.menuAdapter.getItemCount() > 0
                && dashboard.banners.size() == 2);
        cekEmoneyMenu.addProperty("status", "Active");

        assertEquals("Budi Santoso", dashboard.nameText.getText().toString());
        assertEquals("Rp 1.000.000", dashboard.balanceAmountText.getText().toString());
        // The eye switches between the formatted balance and nine masking dots, and a second click
        // restores the amount.
        dashboard.balanceToggleIcon.performClick();
        assertEquals("Rp \u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022", dashboard.balanceAmountText.getText().toString());
        dashboard.balanceToggleIcon.performClick();
        assertEquals("Rp 1.000.000", dashboard.balanceAmountText.getText().toString());

        // The grid holds the dashboard's own categories; a Maintenance tile is dimmed and shows its overlay.
        assertEquals(10, dashboard.menuAdapter.getItemCount());
        // The tile loaded under maintenance shows its overlay, and the PULSA tile still starts
        // PulsaActivity.
        View cekEmoney = tile(dashboard.menuRecycler, "CEK EMONEY");
        assertEquals(View.VISIBLE, cekEmoney.findViewById(R.id.maintenance_overlay).getVisibility());
        tile(dashboard.menuRecycler, "PULSA").performClick();
        assertEquals(PulsaActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // The carousel turns one page every 4 s.
        assertEquals(0, dashboard.bannerPager.getCurrentItem());
        // Here each 4000 ms step turns one page, and the second step wraps back after the last
        // banner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(1, dashboard.bannerPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(0, dashboard.bannerPager.getCurrentItem());

        // Pull-to-refresh reloads the profile: a balance changed on the backend shows.
        com.google.gson.JsonObject budi = TestBackend.start().data().getAsJsonArray("users").get(0).getAsJsonObject();
        // The backend balance becomes 750,000 and the refresh listener is called directly; the
        // finally block puts back 1,000,000 even when the wait fails.
        budi.addProperty("saldo", 750000);
        try {
            // Setting refreshing first gives the wait a state to see cleared once the reload has
            // finished.
            dashboard.refreshLayout.setRefreshing(true);
            new app.ui2.DashboardPermissionCallback(dashboard).onRefresh();
            waitForAdvancingClock(() -> !dashboard.refreshLayout.isRefreshing());
            assertEquals("Rp 750.000", dashboard.balanceAmountText.getText().toString());
        } finally {
            budi.addProperty("saldo", 1000000);
        }
    }

    @Test
    public void fixedTilesOpenTheScreensTheirLabelsName() throws Exception {
        loginAsRecentlyActive(app, "budi@example.com");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Ids and screens are paired by position, and each click's started activity must match the
        // class at the same index.
        int[] ids = {R.id.dompet_menu, R.id.qris_menu, R.id.btn_convert, R.id.transfer_menu, R.id.emoney_menu,
                R.id.pln_menu, R.id.paket_data_menu, R.id.profile_button};
        Class<?>[] screens = {TopUpActivity.class, BankActivity.class, ConvertActivity.class, PromoActivity.class,
                RiwayatActivity.class, QrisActivity.class, ProfileActivity.class, NewsActivity.class};
        for (int i = 0; i < ids.length; i++) {
            dashboard.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void gatesSendToPinLoginAndThePermissionIsAsked() throws Exception {
        // Not logged in: PIN login.
        DashboardActivity out = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // With no session the dashboard starts PIN login and finishes itself.
        assertEquals(PinLoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        assertTrue(out.isFinishing());

        // Logged in but idle for more than 10 minutes: PIN login.
        loginAsRecentlyActive(app, "budi@example.com");
        // A last_active_time 11 minutes back is past the 10-minute idle limit, so the dashboard
        // goes to PIN login.
        app.getSharedPreferences("app_prefs", 0).edit()
                .putLong("last_active_time", System.currentTimeMillis() - 11 * 60 * 1000).apply();
        DashboardActivity idle = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Intent pin = shadowOf(idle).getNextStartedActivity();
        assertEquals(PinLoginActivity.class.getName(), pin.getComponent().getClassName());

        // Fresh session: the notification permission is requested; a denial shows a toast.
        app.getSharedPreferences("app_prefs", 0).edit().putLong("last_active_time", System.currentTimeMillis()).apply();
        // A fresh active time passes both gates, so the dashboard asks for POST_NOTIFICATIONS.
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity dashboard = controller.get();
        assertNotNull(shadowOf(dashboard).getLastRequestedPermission());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(dashboard).getLastRequestedPermission().requestedPermissions[0]);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(dashboard).getLastRequestedPermission();
        // Passing a denial back through onRequestPermissionsResult with the same request code
        // makes the dashboard show its warning toast.
        dashboard.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals("Izin notifikasi ditolak. Notifikasi mungkin tidak akan muncul.", ShadowToast.getTextOfLatestToast());
    }
}
