/*
 * Covers the update flow. The dashboard compares the backend's update version with the installed
 * one and either starts the update screen or reports that the app is current. The update screen
 * asks for install permission, queues a DownloadManager request, follows its progress and launches
 * the package installer. The backend's update object is shared by all tests, so each test edits
 * its versi field and tearDown puts back 1.222.42. Time moves by idling the main looper; 500 ms is
 * enough for the screen to pick up each status set on the shadow request.
 */
package com.v38s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.v38s.utils.PrefManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** D2: a newer version on the backend opens the update screen, which downloads and installs it. */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdateTest {
    private Application app;
    /**
     * A live reference into the backend's data, so a property changed here is what the next
     * version check reads.
     */
    private JsonObject update;

    @Before
    public void setUp() throws Exception {
        PrefManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        update = TestBackend.start().data().getAsJsonObject("update");
        // Granting the notification permission up front keeps the flow from stopping at a
        // permission request.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        // Restores the version so a dashboard in any later test finds no update.
        update.addProperty("versi", "1.222.42");
    }

    @Test
    public void newerVersionIsDownloadedWithProgressAndInstalled() throws Exception {
        // A version above the installed one makes the dashboard start the update screen.
        update.addProperty("versi", "1.223.0");
        TestBackend.loginAsRecentlyActive(app, "budi@example.com");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The version check runs asynchronously, so the clock advances until a start has been
        // queued.
        TestBackend.waitForAdvancingClock(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent toUpdate = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(CheckUpdateActivity.class.getName(), toUpdate.getComponent().getClassName());

        CheckUpdateActivity screen = Robolectric.buildActivity(CheckUpdateActivity.class, toUpdate).setup().get();
        TestBackend.waitForAdvancingClock(() -> screen.titleText.getText().length() > 0);
        assertEquals("Versi terbaru: 1.223.0", screen.titleText.getText().toString());
        assertEquals("Perbaikan bug dan peningkatan performa.", screen.descriptionText.getText().toString());

        // Installs from this app are not allowed yet: the settings screen is asked first.
        screen.installButton.performClick();
        // The screen first opens the unknown-sources settings with request code 1234. The test
        // then allows installs and returns a result, which lets the screen go on to the download.
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.intent.getAction());
        assertEquals(1234, settings.requestCode);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // The result code passed is 0, yet the download still starts, so the screen acts on
        // canRequestPackageInstalls rather than on the result code.
        shadowOf(screen).receiveResult(settings.intent, 0, null);

        // The download manager (the host's part) fetches file_url from the stand-in.
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadow request filed under the screen's downloadId exposes the URI and destination,
        // and its status and sizes can be set.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(screen.downloadId));
        // The request points at the apk path under the backend's base URL.
        assertEquals(TestBackend.start().baseUrl() + "users/api/uploads/apk/v38s-1.222.42.apk", request.getUri().toString());
        byte[] apk;
        // The test fetches the bytes over HTTP itself, so the sizes and the file written below are
        // real.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(request.getUri().toString()).build()).execute()) {
            apk = response.body().bytes();
        }
        request.setTotalSize(apk.length);
        // With half the bytes and a running status, the text is bytesSoFar*100/total in integer
        // maths; for 1001 bytes that is 500*100/1001, which shows 49%.
        request.setBytesSoFar(apk.length / 2);
        request.setStatus(DownloadManager.STATUS_RUNNING);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(apk.length / 2 * 100 / apk.length + "%", screen.percentText.getText().toString());

        // The destination must be the screen's apkFile. The test writes the bytes there itself
        // because it, not the shadow manager, supplies the content.
        File target = new File(request.getDestination().getPath());
        assertEquals(screen.apkFile.getAbsolutePath(), target.getAbsolutePath());
        Files.write(target.toPath(), apk);
        request.setBytesSoFar(apk.length);
        // Marking the download successful at full size shows 100% and makes the screen start an
        // ACTION_VIEW installer intent on the FileProvider content URI.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("100%", screen.percentText.getText().toString());
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.v38s.fileprovider/updates/update_V38S.apk", install.getData().toString());

        // The completion broadcast reaches the screen's receiver and DownloadCompleteReceiver.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, screen.downloadId));
        // Idling delivers the broadcast to both receivers: the screen toasts completion, and the
        // application context starts a second installer intent with read permission granted on the
        // URI.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Download selesai!", ShadowToast.getTextOfLatestToast());
        Intent fromReceiver = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", fromReceiver.getType());
        assertTrue((fromReceiver.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void sameVersionSaysLatestOnceAndTheOtherButtonsCloseOrOpenTheStore() throws Exception {
        TestBackend.loginAsRecentlyActive(app, "budi@example.com");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // With equal versions the dashboard only toasts that the app is current and starts
        // nothing.
        TestBackend.waitForAdvancingClock(() -> "Aplikasi sudah versi terbaru".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(dashboard).peekNextStartedActivity());
        // Resetting the toasts and the preference singleton makes the second dashboard a fresh
        // start while the stored update_prefs stay.
        ShadowToast.reset();
        PrefManager.instance = null;
        TestBackend.loginAsRecentlyActive(app, "budi@example.com");
        Robolectric.buildActivity(DashboardActivity.class).setup();
        // Once last_version is saved, a second dashboard on the same version shows no toast, so
        // the up-to-date message appears once per version.
        TestBackend.waitForAdvancingClock(() -> app.getSharedPreferences("update_prefs", 0).contains("last_version"));
        // An extra second of idling lets any late toast appear before the count is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, ShadowToast.shownToastCount());

        // Opened directly, the screen compares too and offers nothing.
        CheckUpdateActivity screen = Robolectric.buildActivity(CheckUpdateActivity.class).setup().get();
        // The screen checks the version on its own, toasts that no update exists and leaves the
        // title empty.
        TestBackend.waitForAdvancingClock(() -> "Tidak ada update tersedia".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", screen.titleText.getText().toString());
        // In this state the buttons are relabelled: laterButton opens the market details link, and
        // downloadButton reads Nanti and finishes the screen.
        screen.laterButton.performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals("market://details?id=com.v38s", store.getData().toString());
        assertEquals("Buka Play Store", screen.laterButton.getText().toString());
        assertEquals("Nanti", screen.downloadButton.getText().toString());
        screen.downloadButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDownloadRemovedFromTheDownloadManagerStopsThePolling() throws Exception {
        update.addProperty("versi", "1.223.0");
        // Install permission is granted beforehand, so the install button queues the download with
        // no settings detour.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        CheckUpdateActivity screen = Robolectric.buildActivity(CheckUpdateActivity.class).setup().get();
        TestBackend.waitForAdvancingClock(() -> screen.titleText.getText().length() > 0);
        screen.installButton.performClick();
        assertTrue(screen.downloading);
        // Removing the request makes the next poll find it gone, which clears downloading and
        // toasts that the download was cancelled.
        screen.downloadManager.remove(screen.downloadId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(screen.downloading);
        assertEquals("Download dibatalkan", ShadowToast.getTextOfLatestToast());
    }
}
