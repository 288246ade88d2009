/*
 * Robolectric tests for PromoActivity, the promo picker, backed by TestBackend. The bill screen
 * opens the picker for a result, and a tapped row comes back as a serialized Promo under
 * "promo_selected". The test then delivers that result to the caller by hand. Other tests cover
 * the category buttons and the empty state shown when there is no token or the backend refuses it.
 */
package com.v38s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.v38s.models.Promo;
import com.v38s.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** D5: the promo picker: running promos listed, one picked and handed back to the screen that asked. */
@RunWith(RobolectricTestRunner.class)
public class PromoTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The reset comes before anything stores a token, so each test sees only what it stores
        // itself; the empty-state test relies on there being no token at all.
        PrefManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        TestBackend.start();
    }

    @Test
    public void aPickedPromoGoesBackToTheBillScreen() throws Exception {
        // This stores a session for the application, and the picker needs its token to fetch the
        // promos.
        TestBackend.loginAsRecentlyActive(app, "budi@example.com");
        PlnBulananActivity bill = Robolectric.buildActivity(PlnBulananActivity.class).setup().get();
        // On the bill screen this button starts PromoActivity for a result; the request is kept so
        // the answer can go back to the same request.
        bill.findViewById(R.id.btn_clear).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(bill).getNextStartedActivityForResult();
        assertEquals(PromoActivity.class.getName(), asked.intent.getComponent().getClassName());

        // Building the picker from the caller's intent gives it the same extras it would get from
        // a real launch.
        PromoActivity promo = Robolectric.buildActivity(PromoActivity.class, asked.intent).setup().get();
        // The promos load in the background, so the clock is advanced until they arrive and the
        // refresh spinner has stopped.
        TestBackend.waitForAdvancingClock(() -> promo.promos.size() > 0 && !promo.swipeRefresh.isRefreshing());
        // The expired LEBARAN24 is not listed.
        assertEquals(6, promo.promos.size());
        RecyclerView list = promo.promoList;
        // Robolectric does not lay views out by itself; measuring and laying out on a 1080 by 4000
        // area creates the row views that getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Index 2 is the third listed promo, which the backend's order makes PLN3K.
        View third = list.getChildAt(2);
        assertEquals("Kode: PLN3K", ((TextView) third.findViewById(R.id.promo_code)).getText().toString());
        third.performClick();
        assertTrue(promo.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(promo).getResultCode());
        Intent result = shadowOf(promo).getResultIntent();
        assertEquals("PLN3K", ((Promo) result.getSerializableExtra("promo_selected")).getCode());

        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are delivered to the bill screen's onActivityResult here.
        shadowOf(bill).receiveResult(asked.intent, Activity.RESULT_OK, result);
        assertEquals("PLN3K", bill.promoInput.getText().toString());
        // The visible field and the promoCode field must both hold the code.
        assertEquals("PLN3K", bill.promoCode);
    }

    @Test
    public void categoryButtonsOpenTheirScreens() throws Exception {
        TestBackend.loginAsRecentlyActive(app, "budi@example.com");
        PromoActivity promo = Robolectric.buildActivity(PromoActivity.class).setup().get();
        // ids and screens are paired by index: each button must start the screen at the same
        // position.
        int[] ids = {R.id.btnPulsa, R.id.btnPLN, R.id.btnTVInternet, R.id.btnGame};
        Class<?>[] screens = {PulsaActivity.class, PlnPrabayarActivity.class, MyRepActivity.class, GameActivity.class};
        for (int i = 0; i < ids.length; i++) {
            promo.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(promo).getNextStartedActivity().getComponent().getClassName());
        }
        // PDAM opens no screen; the tap only shows a toast.
        promo.findViewById(R.id.btnPDAM).performClick();
        assertEquals("Segera Hadir", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noTokenOrARefusedTokenShowsTheEmptyState() throws Exception {
        // No login happens in this test, so there is no token and the screen stops before any
        // request.
        PromoActivity none = Robolectric.buildActivity(PromoActivity.class).setup().get();
        assertEquals("Token tidak ditemukan, silakan login kembali", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, none.emptyText.getVisibility());

        // The backend refuses this token; the screen must still stop refreshing, show the refusal
        // message and hide the list.
        PrefManager.getInstance(app).editor.putString("token", "expired").apply();
        PromoActivity refused = Robolectric.buildActivity(PromoActivity.class).setup().get();
        TestBackend.waitForAdvancingClock(() -> !refused.swipeRefresh.isRefreshing());
        assertEquals("Token tidak valid", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, refused.promoList.getVisibility());
    }
}
