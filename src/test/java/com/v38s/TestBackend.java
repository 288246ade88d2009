/*
 * Test support shared by the test classes. start runs one BackendServer per process and, on every
 * call, sets the backend property again and clears FileProvider's root cache, so tests call it in
 * their setup. The login helpers post to login.php with OkHttp, then seed PrefManager to different
 * depths: the token only, the token plus the server's user record, or a bare user plus
 * last_active_time. The wait helpers run the main looper while network threads answer.
 * openFromMenu reaches a screen by tapping DashboardActivity's tiles.
 */
package com.v38s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backend.BackendServer;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.v38s.models.User;
import com.v38s.utils.PrefManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the stand-in backend once for the test run and points the app's backend setting at it. */
public final class TestBackend {
    /**
     * Static, so it outlives each test class. It is only assigned inside the synchronized start.
     */
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            // Port 0 leaves the choice of port to the server. Everything else takes the address
            // from baseUrl.
            server = BackendServer.start(0);
            // Done once only, right after the server first starts.
            onAndroidPlatform();
        }
        // Set on every call, even when the server is already running.
        System.setProperty("v38s.backend", server.baseUrl());
        // Runs on every call as well, which is why tests call start in their setup even after the
        // server is up.
        forgetFileProviderRoots();
        return server;
    }

    /**
     * Retrofit picks its platform once, by the VM's name: on a device it delivers callbacks on the
     * main thread, as the app's callbacks expect. The host makes it pick Android here too.
     */
    private static void onAndroidPlatform() {
        // The real name is kept so that the finally block puts it back, even if loading the class
        // fails.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Passing true runs the class's static initialisation now, while the property reads
            // "Dalvik".
            Class.forName("retrofit2.Platform", true, TestBackend.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * Robolectric gives each test a new data folder, while FileProvider keeps the folders it first
     * read for the life of the process: the host makes it read them again.
     */
    private static void forgetFileProviderRoots() {
        try {
            // sCache is a private static field of FileProvider, read by reflection. A missing
            // field surfaces as IllegalStateException.
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in on the stand-in as a test's own setup and returns the token. */
    public static String login(String email, String password) throws Exception {
        // Built by concatenation with no escaping, so the email and password must not contain
        // quotes or backslashes.
        String json = "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}";
        Request request = new Request.Builder().url(start().baseUrl() + "users/api/login.php")
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Returns null when the response carries no token, for example after a wrong password.
            // The sign-in helpers store whatever comes back.
            return body.has("token") ? body.get("token").getAsString() : null;
        }
    }

    /** Logs in as the user on the stand-in and stores only the token and the logged-in flag (no user record). */
    public static void signIn(String email) throws Exception {
        // Unlike loginAs, this saves no user, so screens that read the user record find none.
        String token = login(email, "rahasia123");
        PrefManager prefs = PrefManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.editor.putString("token", token).apply();
        prefs.setLoggedIn(true);
    }

    /**
     * Logs in as the user on the stand-in and stores the session as login does (token, logged-in
     * flag, the user's live record); returns that record.
     */
    public static JsonObject loginAs(String email) throws Exception {
        String token = login(email, "rahasia123");
        PrefManager prefs = PrefManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.editor.putString("token", token).apply();
        prefs.setLoggedIn(true);
        // Finds the user by email in the server's live data. The object returned is that live
        // record, so later server changes show through it, as TabunganTest relies on.
        for (JsonElement e : start().data().getAsJsonArray("users")) {
            if (email.equals(e.getAsJsonObject().get("email").getAsString())) {
                // The server record is mapped to User through Gson and saved as the session's
                // user.
                prefs.saveUser(new Gson().fromJson(e, User.class));
                return e.getAsJsonObject();
            }
        }
        // Fails when the email is not in the server's users.
        throw new AssertionError(email);
    }

    /**
     * Runs the main looper and sleeps 50 ms at a time until the condition holds (up to 200 rounds,
     * about 10 s); fails if it still does not.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is tested before each round, so a condition that already holds runs
        // nothing. Each round is one idle plus a 50 ms sleep.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Tested once more after the loop, so a condition met in the final round still passes.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Runs the main looper and sleeps 50 ms at a time until the condition holds or 10 s pass, then
     * runs the looper once more. Does not fail by itself: the caller asserts what it expects.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs anything posted while the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        // Consumes the intent: a second call returns the one after it, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Logs in as the user on the stand-in and stores the token, the logged-in flag and a bare user
     * (id 1, the email, PIN 123456), and sets the app's last-active time to now.
     */
    public static void loginAsRecentlyActive(Application app, String email) throws Exception {
        String token = login(email, "rahasia123");
        PrefManager prefs = PrefManager.getInstance(app);
        prefs.editor.putString("token", token).apply();
        prefs.setLoggedIn(true);
        // The bare user carries only the id, the email and the PIN. Other User fields keep
        // whatever Gson leaves unset.
        prefs.saveUser(new Gson().fromJson("{\"id\":1,\"email\":\"" + email + "\",\"pin\":\"123456\"}", User.class));
        // Written straight to the app_prefs file, the same key that openFromMenu stamps.
        app.getSharedPreferences("app_prefs", 0).edit().putLong("last_active_time", System.currentTimeMillis()).apply();
    }

    /**
     * Like {@link #waitFor}, but each round moves the main looper's clock on by 20 ms (for delayed
     * posts), for up to 10 s; then runs the looper once more and fails if the condition does not hold.
     */
    public static void waitForAdvancingClock(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // idleFor moves the main looper's clock on by 20 ms, so delayed posts come due. A
            // plain idle would leave them queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The listener the screen set on its SwipeRefreshLayout, as a swipe would call it. */
    public static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout layout) throws Exception {
        // mListener is private in SwipeRefreshLayout. It is read by reflection so that a test can
        // call onRefresh without a touch gesture.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) field.get(layout);
    }

    /**
     * Opens a screen as a signed-in user does: the Dashboard's tile of that name, else the tile on its
     * all-menu screen; checks that the tap started that screen and returns it to be built.
     */
    public static <T extends Activity> ActivityController<T> openFromMenu(String name, Class<T> screen) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Stamped before the dashboard is built, so it reads a last-active time of now.
        app.getSharedPreferences("app_prefs", 0).edit().putLong("last_active_time", System.currentTimeMillis()).apply();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Waits with the advancing clock, because the menu only appears once the dashboard's
        // loading has run on the looper.
        waitForAdvancingClock(() -> dashboard.menuAdapter.getItemCount() > 0);
        // Drops intents started while the dashboard loaded, so nextStarted below returns only the
        // one from the tap.
        shadowOf(app).clearNextStartedActivities();
        View tile = DashboardTest.tile(dashboard.menuRecycler, name);
        if (tile == null) {
            // When the tile is not on the dashboard, taps "SEMUA MENU" and searches each
            // category's recycler on the opened screen. The search stops at the first match.
            DashboardTest.tile(dashboard.menuRecycler, "SEMUA MENU").performClick();
            SemuamenuActivity all = Robolectric.buildActivity(SemuamenuActivity.class, nextStarted()).setup().get();
            for (Object recycler : all.recyclerByCategory.values()) {
                if (tile == null && recycler != null) tile = DashboardTest.tile((RecyclerView) recycler, name);
            }
        }
        // A name found on neither screen leaves tile null and fails here.
        tile.performClick();
        Intent started = nextStarted();
        // Checks that the tap started the expected class. The controller is returned unbuilt, so
        // the caller runs setup.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started);
    }

    /** Lets MediaPlayer load any sound, as on a device: each lasts 500 ms. */
    public static void playableSounds() {
        // Every data source reports a 500 ms duration and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }
}
