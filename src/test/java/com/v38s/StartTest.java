/*
 * Checks splash routing, onboarding and login against the BackendServer, using a fresh PrefManager
 * for each test. Routing is read from the next started intent on the shadow application, which
 * each read consumes. Login answers on real network threads, so the login tests wait through
 * TestBackend.waitFor, which idles the main looper between polls. One test attaches a handler to
 * the okhttp3.OkHttpClient logger to check what the app's HTTP client writes.
 */
package com.v38s;

import static com.v38s.TestBackend.nextStarted;
import static com.v38s.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.v38s.utils.PrefManager;

import java.time.Duration;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs S1-S3: splash routing, onboarding, login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private PrefManager prefs;

    @Before
    public void setUp() {
        TestBackend.start();
        // Reset first, so that the getInstance call below works from this test's application
        // rather than from an instance kept in the static field.
        PrefManager.instance = null;
        prefs = PrefManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Pins the splash delay between 1.9 s and 2.1 s: after 1900 ms of looper time no activity may
     * have been started, and after another 200 ms one must have been. Each call builds a new
     * splash and consumes its intent, so repeated calls in one test each see only their own
     * routing.
     */
    private Class<?> splashGoesTo() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return classOf(nextStarted());
    }

    /**
     * A missing class becomes an AssertionError, so callers need no checked exception. A null
     * intent fails here with a NullPointerException.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void splashRoutesByFirstLaunchAndSession() {
        // With empty preferences the splash goes to onboarding, so a missing first_time_launch
        // counts as a first launch.
        assertEquals(OnboardingActivity.class, splashGoesTo());
        prefs.editor.putBoolean("first_time_launch", false).apply();
        // Not a first launch and not logged in leads to MainActivity, which holds the login
        // fields. Once logged in, the splash leads to the dashboard.
        assertEquals(MainActivity.class, splashGoesTo());
        prefs.setLoggedIn(true);
        assertEquals(DashboardActivity.class, splashGoesTo());
    }

    @Test
    public void onboardingStepIsSavedResumedAndFinished() {
        OnboardingActivity first = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        assertEquals("Step 1 of 3", first.stepText.getText().toString());
        first.nextButton.performClick();
        assertEquals("Step 2 of 3", first.stepText.getText().toString());

        // The second OnboardingActivity opens on step 2 because the first one's click saved the
        // step in preferences.
        OnboardingActivity resumed = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        assertEquals("Step 2 of 3", resumed.stepText.getText().toString());
        resumed.nextButton.performClick();
        // On the last step the button reads "Selesai". Its click clears first_time_launch, starts
        // MainActivity and finishes onboarding.
        assertEquals("Selesai", resumed.nextButton.getText().toString());
        resumed.nextButton.performClick();
        assertFalse(prefs.prefs.getBoolean("first_time_launch", true));
        assertEquals(MainActivity.class, classOf(nextStarted()));
        assertTrue(resumed.isFinishing());
    }

    private MainActivity login(String email, String password) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.usernameInput.setText(email);
        activity.passwordInput.setText(password);
        activity.loginButton.performClick();
        return activity;
    }

    @Test
    public void loginSavesTheSessionAndRoutesByAccountStatus() throws Exception {
        // Every account uses the same password. Each login must start the class named in that
        // row's second column.
        String[][] cases = {
                {"budi@example.com", DashboardActivity.class.getName()},
                {"siti@example.com", BelumActiveActivity.class.getName()},
                {"andi@example.com", PendingActivity.class.getName()},
                {"dewi@example.com", DibatalkanActivity.class.getName()},
        };
        // What the app's HTTP client logs: never the password, the PIN or the token.
        StringBuilder logged = new StringBuilder();
        // Collects every message published to the logger it is attached to, one per line, so that
        // the checks can search the text.
        Handler log = new Handler() {
            @Override public void publish(LogRecord record) { logged.append(record.getMessage()).append('\n'); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        // Removed again in the finally block, so later tests do not keep appending to this
        // builder.
        Logger.getLogger("okhttp3.OkHttpClient").addHandler(log);
        try {
            for (String[] c : cases) {
                // Preferences are cleared before each case, so the assertions only see the session
                // stored by this login.
                prefs.editor.clear().apply();
                Activity activity = login(c[0], "rahasia123");
                // The login response arrives on a network thread. waitFor idles the main looper
                // until the callback has finished MainActivity.
                waitFor(activity::isFinishing);
                assertEquals(c[1], nextStarted().getComponent().getClassName());
                assertTrue(prefs.isLoggedIn());
                assertFalse(prefs.getToken().isEmpty());
                assertEquals(c[0], prefs.getUser().getEmail());
                // The log must mention login.php, which proves the handler caught the client's
                // output. Without this, the check below would pass on an empty log.
                assertTrue(logged.toString(), logged.indexOf("login.php") >= 0);
                assertFalse(logged.toString(), logged.indexOf(prefs.getToken()) >= 0 || logged.indexOf(prefs.getUser().getPin()) >= 0);
            }
        } finally {
            Logger.getLogger("okhttp3.OkHttpClient").removeHandler(log);
        }
        // The password is searched once over the log of all four logins, after the handler has
        // been removed.
        assertFalse(logged.indexOf("rahasia123") >= 0);
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
        // Empty fields are refused locally through setError.
        MainActivity empty = login("", "rahasia123");
        assertEquals("Email harus diisi", empty.usernameInput.getError().toString());
        MainActivity noPassword = login("budi@example.com", "");
        assertEquals("Password harus diisi", noPassword.passwordInput.getError().toString());

        MainActivity wrong = login("budi@example.com", "salah");
        // A wrong password is refused by the server. The refusal shows as a toast, MainActivity
        // stays open, and no session or token is stored.
        waitFor(() -> "Email atau password salah".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
        assertFalse(prefs.isLoggedIn());
        assertNull(prefs.getToken());
    }
}
