/*
 * Robolectric tests for the three account-status screens, which poll the backend, store the user
 * and open the screen matching a changed status. They run against a local test backend, advance
 * the main looper by hand and sleep briefly so network answers from other threads can arrive.
 * Every wait is bounded at ten seconds. The checks cover the status walk from belum aktif to
 * aktif, the support buttons with back handling, and a poll with no stored user.
 */
package com.v38s;

import static com.v38s.TestBackend.loginAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import com.v38s.utils.PrefManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountStatusActivitiesTest {
    private BackendServer backend;
    private PrefManager prefs;

    /**
     * Clearing PrefManager.instance makes getInstance build a fresh manager per test, so one
     * test's stored user does not leak into the next.
     */
    @Before
    public void setUp() {
        PrefManager.instance = null;
        backend = TestBackend.start();
        prefs = PrefManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the screen starts another one (or 10 s pass); returns that intent. */
    private static Intent nextScreen(Activity a) throws InterruptedException {
        // Each round idles the main looper so posted callbacks, including answers from background
        // threads, run before checking for a started activity; null means nothing started in ten
        // seconds.
        long end = System.currentTimeMillis() + 10_000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(a).getNextStartedActivity();
            Thread.sleep(50);
        }
        return next;
    }

    /** Waits for a screen's poll to store the user (the key was cleared before the screen opened). */
    private static void waitForPoll(String expectedStatus) throws InterruptedException {
        // A fresh getInstance call is read each round; the loop ends on a match or on timeout
        // without failing, and the assertions that follow catch a timeout.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end
                && !expectedStatus.equals(PrefManager.getInstance(RuntimeEnvironment.getApplication()).prefs.getString("status_akun", null))) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theScreensPollEveryFiveSecondsAndFollowTheAccountStatus() throws Exception {
        loginAs("siti@example.com");
        // With status_akun removed, waitForPoll can tell when the first poll has written the user.
        prefs.editor.remove("status_akun").apply();
        try {
            // Belum aktif: the first poll runs at once and keeps the screen.
            BelumActiveActivity belum = Robolectric.buildActivity(BelumActiveActivity.class).setup().get();
            waitForPoll("belum aktif");
            assertNull(shadowOf(belum).getNextStartedActivity());

            backend.setAccountStatus("siti@example.com", "pending");
            // Advancing the looper clock five seconds fires the next scheduled poll, which now
            // sees pending.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent toPending = nextScreen(belum);
            assertEquals(PendingActivity.class.getName(), toPending.getComponent().getClassName());
            // A status screen finishes itself when it moves on.
            assertTrue(belum.isFinishing());

            // Cleared again so the wait below sees this screen's own first poll, not the value
            // left by the previous screen.
            prefs.editor.remove("status_akun").apply();
            PendingActivity pending = Robolectric.buildActivity(PendingActivity.class, toPending).setup().get();
            waitForPoll("pending");
            assertNull(shadowOf(pending).getNextStartedActivity());
            backend.setAccountStatus("siti@example.com", "dibatalkan");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent toDibatalkan = nextScreen(pending);
            assertEquals(DibatalkanActivity.class.getName(), toDibatalkan.getComponent().getClassName());

            prefs.editor.remove("status_akun").apply();
            DibatalkanActivity dibatalkan = Robolectric.buildActivity(DibatalkanActivity.class, toDibatalkan).setup().get();
            waitForPoll("dibatalkan");
            assertNull(shadowOf(dibatalkan).getNextStartedActivity());
            backend.setAccountStatus("siti@example.com", "aktif");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent toDashboard = nextScreen(dibatalkan);
            assertEquals(DashboardActivity.class.getName(), toDashboard.getComponent().getClassName());
            assertTrue(dibatalkan.isFinishing());
            // The stored user carries the status from the last poll.
            assertEquals("aktif", prefs.getUser().getStatusAkun());
        } finally {
            // Restores the shared backend account, so other tests start from belum aktif even when
            // an assertion failed.
            backend.setAccountStatus("siti@example.com", "belum aktif");
        }
    }

    @Test
    public void theWhatsAppButtonsOpenTheAdminAndBackStaysPut() {
        // The three screens name their support buttons differently, so each is clicked through its
        // own field.
        Activity[] screens = {
                Robolectric.buildActivity(BelumActiveActivity.class).setup().get(),
                Robolectric.buildActivity(PendingActivity.class).setup().get(),
                Robolectric.buildActivity(DibatalkanActivity.class).setup().get(),
        };
        ((BelumActiveActivity) screens[0]).btnWhatsapp.performClick();
        ((PendingActivity) screens[1]).supportButton.performClick();
        ((DibatalkanActivity) screens[2]).supportButton.performClick();
        for (Activity a : screens) {
            Intent wa = shadowOf(a).getNextStartedActivity();
            // Every button starts an ACTION_VIEW intent for the same admin chat address.
            assertEquals(Intent.ACTION_VIEW, wa.getAction());
            assertEquals("https://wa.me/6280000000000", wa.getDataString());
            // Back is handled by the screen and does not finish it.
            a.onBackPressed();
            assertFalse(a.isFinishing());
        }
    }

    @Test
    public void withoutAStoredUserThePollOnlyAsksToLogInAgain() throws Exception {
        // With no stored user, the first poll runs during setup and only shows the login toast.
        BelumActiveActivity a = Robolectric.buildActivity(BelumActiveActivity.class).setup().get();
        assertEquals("Data user tidak ditemukan. Silakan login ulang.", ShadowToast.getTextOfLatestToast());
        // Resetting the toast record proves that the second toast comes from the later poll.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Data user tidak ditemukan. Silakan login ulang.", ShadowToast.getTextOfLatestToast());
        // No screen is opened while there is no user.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
