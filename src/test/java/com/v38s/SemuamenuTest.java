/*
 * Reaches SemuamenuActivity the way a user does: it signs in, waits for the dashboard's menu and
 * taps its SEMUA MENU tile, then builds the all-menu screen from the intent the dashboard started.
 * The first test checks which group cards show, each group's tile count and which screen each tile
 * opens. The second checks tiles that open nothing and the toast shown when the screen starts
 * without that intent. Tiles are found by label with DashboardTest.tile, and after every click the
 * next started activity is read from the shadow.
 */
package com.v38s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.v38s.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** D3: the all-menu screen reached from the dashboard's "SEMUA MENU" tile. */
@RunWith(RobolectricTestRunner.class)
public class SemuamenuTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        PrefManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        TestBackend.start();
    }

    @Test
    public void allMenusAreGroupedAndEachOpensItsScreen() throws Exception {
        TestBackend.loginAsRecentlyActive(app, "budi@example.com");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The menu fills asynchronously; the tile lookup below needs at least one item.
        TestBackend.waitForAdvancingClock(() -> dashboard.menuAdapter.getItemCount() > 0);
        // Earlier started activities are cleared so the next one read is the SEMUA MENU target.
        shadowOf(dashboard).clearNextStartedActivities();
        DashboardTest.tile(dashboard.menuRecycler, "SEMUA MENU").performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SemuamenuActivity.class.getName(), intent.getComponent().getClassName());

        // The screen is built from the dashboard's own intent; built without it, as at the end of
        // the second test, it has no menus.
        SemuamenuActivity all = Robolectric.buildActivity(SemuamenuActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, all.findViewById(R.id.cardCicilan).getVisibility());
        assertEquals(View.VISIBLE, all.findViewById(R.id.cardLainnya).getVisibility());
        assertEquals(View.VISIBLE, all.findViewById(R.id.cardKomunikasi).getVisibility());
        assertEquals(View.VISIBLE, all.findViewById(R.id.cardKemitraan).getVisibility());
        // The hotel group card stays hidden while the four other groups show.
        assertEquals(View.GONE, all.findViewById(R.id.cardHotel).getVisibility());
        RecyclerView cicilan = all.findViewById(R.id.recyclerCicilan);
        RecyclerView lainnya = all.findViewById(R.id.recyclerLainnya);
        // The cicilan count of 5 also covers the Home Credit tile that the second test finds in
        // the same list.
        assertEquals(5, cicilan.getAdapter().getItemCount());
        assertEquals(6, lainnya.getAdapter().getItemCount());

        String[] names = {"Bca Finance", "Wom Finance", "Nsc Finance", "Radana Finance"};
        Class<?>[] screens = {BcaFinanceActivity.class, WomFinanceActivity.class, NscFinanceActivity.class,
                RadanaFinanceActivity.class};
        // Names and screens are paired by index, so both arrays must stay the same length and
        // order.
        for (int i = 0; i < names.length; i++) {
            DashboardTest.tile(cicilan, names[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
        }
        DashboardTest.tile(lainnya, "Acc").performClick();
        Intent acc = shadowOf(all).getNextStartedActivity();
        assertEquals(AccActivity.class.getName(), acc.getComponent().getClassName());
        AccActivity accScreen = Robolectric.buildActivity(AccActivity.class, acc).setup().get();
        assertEquals("AccFinance", ((TextView) accScreen.findViewById(R.id.resultText)).getText().toString());
        DashboardTest.tile(lainnya, "Game").performClick();
        assertEquals(GameActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void soonAndMaintenanceMenusOpenNothingAndAnEmptyListSaysSo() throws Exception {
        TestBackend.loginAsRecentlyActive(app, "budi@example.com");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        TestBackend.waitForAdvancingClock(() -> dashboard.menuAdapter.getItemCount() > 0);
        shadowOf(dashboard).clearNextStartedActivities();
        DashboardTest.tile(dashboard.menuRecycler, "SEMUA MENU").performClick();
        SemuamenuActivity all = Robolectric.buildActivity(SemuamenuActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();

        View soon = DashboardTest.tile(all.findViewById(R.id.recyclerCicilan), "Home Credit");
        assertEquals(View.VISIBLE, soon.findViewById(R.id.coming_soon_badge).getVisibility());
        soon.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Segera Hadir", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        // A coming-soon tile only shows the dialog; no activity is started.
        assertNull(shadowOf(all).getNextStartedActivity());

        View maintenance = DashboardTest.tile(all.findViewById(R.id.recyclerKomunikasi), "Indihome");
        assertEquals(View.VISIBLE, maintenance.findViewById(R.id.maintenance_overlay).getVisibility());
        // performClick returns false when no click listener is set, so a maintenance tile ignores
        // taps.
        assertFalse(maintenance.performClick());
        assertNull(shadowOf(all).getNextStartedActivity());

        // Built with no intent, the screen has no menus and says so by toast.
        Robolectric.buildActivity(SemuamenuActivity.class).setup();
        assertEquals("Tidak ada menu untuk ditampilkan.", ShadowToast.getTextOfLatestToast());
    }
}
