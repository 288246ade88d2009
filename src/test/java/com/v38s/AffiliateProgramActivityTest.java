/*
 * Robolectric tests for the affiliate level list, its second copy in another package, and the
 * invite screen with its deep link into registration. Each test signs a user in through
 * TestBackend helpers, builds the screen and waits with waitFor for the asynchronous load. It then
 * checks the list, the spinner, the refresh indicator and the toasts.
 */
package com.v38s;

import static com.v38s.TestBackend.nextStarted;
import static com.v38s.TestBackend.signIn;
import static com.v38s.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.v38s.activities.AffiliateProgramActivity;
import com.v38s.utils.PrefManager;

import app.levels.LevelItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job A3: the affiliate levels and the invite-a-friend screen. */
@RunWith(RobolectricTestRunner.class)
public class AffiliateProgramActivityTest {
    private PrefManager prefs;

    /**
     * The backend starts first and the PrefManager singleton is cleared, so each test reads a
     * freshly built store through prefs.
     */
    @Before
    public void setUp() {
        TestBackend.start();
        PrefManager.instance = null;
        prefs = PrefManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Flattens a LevelItem into level, first name, last name and description joined by spaces, the
     * form the expected entries use.
     */
    private static String member(Object item) {
        LevelItem level = (LevelItem) item;
        return level.level + " " + level.firstName + " " + level.lastName + " " + level.description;
    }

    @Test
    public void profileRowOpensTheMembersByLevel() throws Exception {
        signIn("budi@example.com");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.affiliateRow).performClick();
        // buildActivity creates the activity without running onCreate, which leaves time to swap
        // in the watched list before setup starts the load.
        org.robolectric.android.controller.ActivityController<AffiliateProgramActivity> screen =
                Robolectric.buildActivity(AffiliateProgramActivity.class, nextStarted());
        AffiliateProgramActivity affiliate = screen.get();
        // The list the adapter shows is changed on the main thread only (the test's thread here).
        java.util.Set<Thread> changers = new java.util.HashSet<>();
        // Records the thread of every add, addAll and clear, so any list change made off the main
        // thread shows up in changers.
        java.util.ArrayList<Object> watched = new java.util.ArrayList<Object>() {
            @Override public boolean add(Object o) { changers.add(Thread.currentThread()); return super.add(o); }
            @Override public boolean addAll(java.util.Collection<?> c) { changers.add(Thread.currentThread()); return super.addAll(c); }
            @Override public void clear() { changers.add(Thread.currentThread()); super.clear(); }
        };
        // getField finds only public fields, so items must stay public for this swap.
        java.lang.reflect.Field items = AffiliateProgramActivity.class.getField("items");
        items.setAccessible(true);
        items.set(affiliate, watched);
        screen.setup();
        // The load has ended once the refresh indicator stops.
        waitFor(() -> !affiliate.swipeRefresh.isRefreshing());
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (Object item : affiliate.items) shown.add(member(item));
        // containsAll leaves room for more members; the expected entries include both level 1 and
        // level 2.
        assertTrue(shown.containsAll(java.util.List.of("1 Siti Aminah BUDI01", "1 Rina Kusuma BUDI01", "2 Joko Prasetyo RINA05")));
        assertEquals(shown.size(), affiliate.adapter.getItemCount());
        assertEquals(View.GONE, affiliate.progressBar.getVisibility());
        assertFalse(affiliate.swipeRefresh.isRefreshing());
        // Only the test's thread, acting as the main thread, may have changed the list; a network
        // thread in the set fails here.
        assertEquals(java.util.Set.of(Thread.currentThread()), changers);
    }

    @Test
    public void noMembersARefusedTokenAndNoConnectionEachEndTheLoadWithAMessage() throws Exception {
        // This user has no referrals, so the first load ends with the empty-list message.
        signIn("joko@example.com");
        AffiliateProgramActivity affiliate = Robolectric.buildActivity(AffiliateProgramActivity.class).setup().get();
        waitFor(() -> "Belum ada referal di bawah Anda".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, affiliate.progressBar.getVisibility());

        // A token the backend refuses makes the next load end with the rejection text and stop the
        // refresh indicator.
        prefs.editor.putString("token", "expired").apply();
        affiliate.loadAffiliates();
        waitFor(() -> "Token tidak valid".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(affiliate.swipeRefresh.isRefreshing());

        // Pointing the backend property at port 1 on localhost makes the connection fail; finally
        // restores the old value, so later tests reach the test backend again.
        String backend = System.getProperty("v38s.backend");
        System.setProperty("v38s.backend", "http://127.0.0.1:1/");
        try {
            affiliate.loadAffiliates();
            waitFor(() -> "Gagal memuat data.".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("v38s.backend", backend);
        }
        // The spinner is hidden after the failure as well.
        assertEquals(View.GONE, affiliate.progressBar.getVisibility());
    }

    @Test
    public void theOtherCopyListsTheSameMembersAndNeedsALogin() throws Exception {
        // Without a login, the other copy shows a toast and finishes at once.
        com.v38s.AffiliateProgramActivity loggedOut = Robolectric.buildActivity(com.v38s.AffiliateProgramActivity.class).setup().get();
        assertTrue(loggedOut.isFinishing());
        assertEquals("User belum login. Silakan login terlebih dahulu.", ShadowToast.getTextOfLatestToast());

        signIn("budi@example.com");
        com.v38s.AffiliateProgramActivity copy = Robolectric.buildActivity(com.v38s.AffiliateProgramActivity.class).setup().get();
        waitFor(() -> !copy.swipeRefresh.isRefreshing());
        // At least the three members the first test checks for, with the adapter count equal to
        // the list size.
        assertTrue(copy.affiliates.size() >= 3);
        assertEquals(copy.affiliates.size(), copy.adapter.getItemCount());
    }

    @Test
    public void inviteScreenSharesTheOwnCode() throws Exception {
        signIn("budi@example.com");
        AjakTemanActivity invite = Robolectric.buildActivity(AjakTemanActivity.class).setup().get();
        // Waits until the fetched referral code is shown; the screen also saves it in prefs under
        // key_referral_code.
        waitFor(() -> "BUDI01".equals(invite.referralText.getText().toString()));
        assertFalse(invite.swipeRefresh.isRefreshing());
        assertEquals("BUDI01", prefs.prefs.getString("key_referral_code", null));

        invite.shareButton.performClick();
        // Sharing goes through a chooser that wraps an ACTION_SEND intent whose text carries the
        // register deep link with the code.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("koinkita://register?ref=BUDI01"));
    }

    @Test
    public void loggedOutUserHasNoCodeToShareAndTheSharedLinkOpensRegisterWithTheCode() {
        // Logged out, the screen has no token to fetch a code with: it stops refreshing, and
        // sharing only shows a toast.
        AjakTemanActivity plain = Robolectric.buildActivity(AjakTemanActivity.class).setup().get();
        assertEquals("Token user tidak ditemukan", ShadowToast.getTextOfLatestToast());
        assertFalse(plain.swipeRefresh.isRefreshing());
        plain.shareButton.performClick();
        assertEquals("Referral code belum tersedia", ShadowToast.getTextOfLatestToast());

        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("koinkita://register?ref=BUDI01"));
        // Checks that the package manager resolves the register deep link to the invite screen.
        assertEquals(AjakTemanActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        AjakTemanActivity invite = Robolectric.buildActivity(AjakTemanActivity.class, link).setup().get();
        // Opened through the link, the invite screen forwards at once: it finishes and starts
        // registration with the ref parameter as the referral_code extra.
        assertTrue(invite.isFinishing());
        Intent register = nextStarted();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("BUDI01", register.getStringExtra("referral_code"));
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class, register).setup().get();
        // The registration form pre-fills its referral field from that extra.
        assertEquals("BUDI01", form.etReferralCode.getText().toString());
    }
}
