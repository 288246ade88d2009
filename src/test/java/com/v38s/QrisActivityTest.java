/*
 * Drives QrisActivity against an in-process backend that is started fresh before each test, and
 * reads balances straight from the backend's data to check what the screen shows and what a
 * transfer changes. signedInScreen stores a real login token and the user record in PrefManager
 * before the activity is created. scan simulates the scanner by answering its intent through the
 * activity shadow. Backend calls finish asynchronously, so each assertion first uses waitFor on a
 * screen field. btnCancel is the control that sends, and tvAmount and tvStatus show the
 * recipient's email and phone.
 */
package com.v38s;

import static com.v38s.TransferActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.v38s.models.User;
import com.v38s.utils.PrefManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** M2: my QR page and balance, a recipient's QR scanned, and a transfer to that recipient. */
@RunWith(RobolectricTestRunner.class)
public class QrisActivityTest {
    private BackendServer backend;

    @Before
    public void startBackend() {
        // Clearing the singleton forces getInstance to build a new PrefManager, so a token or user
        // saved by an earlier test does not carry into this one.
        PrefManager.instance = null;
        backend = TestBackend.start();
    }

    @Test
    public void showsMyQrScansRinaAndSendsHerMoney() throws Exception {
        QrisActivity screen = signedInScreen();
        // Both balances are captured before anything runs so the final asserts check deltas. If
        // Budi starts at B, his saldo must end at B - 15000 and Rina's must rise by exactly 15000.
        double budiBefore = user(1).get("saldo").getAsDouble();
        double rinaBefore = user(5).get("saldo").getAsDouble();
        String page = shadowOf(screen.webView).getLastLoadedUrl();
        // The WebView loads the QR page with the session token in the query; fetching that same
        // URL directly confirms the page belongs to BUDI01.
        assertTrue(page, page.startsWith(backend.baseUrl() + "users/api/inti/get_user_from_qr.php?token="));
        try (Response shown = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute()) {
            assertTrue(shown.body().string().contains("BUDI01"));
        }
        // amount is filled asynchronously; exact equality with the stored saldo shows the screen
        // holds the current balance.
        waitFor(() -> screen.amount == budiBefore);
        assertEquals(View.GONE, screen.cardResult.getVisibility());

        scan(screen, Activity.RESULT_OK, "RINA05");
        waitFor(() -> screen.cardResult.getVisibility() == View.VISIBLE);
        assertEquals("Rina Kusuma", screen.tvName.getText().toString());
        assertEquals("rina@example.com", screen.tvAmount.getText().toString());
        assertEquals("081200000005", screen.tvStatus.getText().toString());
        // transferMode holds the scanned recipient's user id, 5 for RINA05, and is reset to 0
        // after a successful send.
        assertEquals(5, screen.transferMode);

        screen.etAmount.setText("15000");
        screen.btnCancel.performClick();
        waitFor(() -> screen.cardResult.getVisibility() == View.GONE);
        // The expected text concatenates a double, so it uses Java's double formatting: a start of
        // 100000.0 gives "Saldo baru: 85000.0".
        assertEquals("✅ Transfer berhasil\nSaldo baru: " + (budiBefore - 15000), ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.transferMode);
        assertEquals(budiBefore - 15000, user(1).get("saldo").getAsDouble(), 0.001);
        assertEquals(rinaBefore + 15000, user(5).get("saldo").getAsDouble(), 0.001);
    }

    @Test
    public void sendingNeedsAScannedKnownRecipientAnAmountAndEnoughBalance() throws Exception {
        QrisActivity screen = signedInScreen();
        // Waiting for a loaded balance first means the later overdraft amount is computed from a
        // real value.
        waitFor(() -> screen.amount > 0);
        screen.etAmount.setText("15000");
        screen.btnCancel.performClick();
        // The toast is read straight after the click with no wait, so this refusal must be shown
        // synchronously.
        assertEquals("⚠️ Scan QR penerima terlebih dahulu", ShadowToast.getTextOfLatestToast());

        // A cancelled scan carries no SCAN_RESULT and leaves transferMode at 0.
        scan(screen, Activity.RESULT_CANCELED, null);
        assertEquals(0, screen.transferMode);
        scan(screen, Activity.RESULT_OK, "TIDAKADA");
        waitFor(() -> "User tidak ditemukan".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.cardResult.getVisibility());

        scan(screen, Activity.RESULT_OK, "JOKO06");
        waitFor(() -> screen.transferMode == 6);
        screen.etAmount.setText("");
        screen.btnCancel.performClick();
        assertEquals("Nominal wajib diisi", screen.etAmount.getError().toString());
        double budiBefore = user(1).get("saldo").getAsDouble();
        // One more than the loaded balance: a balance of 100000.0 gives "100001", since the cast
        // drops any fraction before adding 1.
        screen.etAmount.setText(String.valueOf((long) screen.amount + 1));
        screen.btnCancel.performClick();
        assertEquals("❌ Saldo tidak cukup", ShadowToast.getTextOfLatestToast());
        // Budi's stored saldo is unchanged, so the refused send moved no money.
        assertEquals(budiBefore, user(1).get("saldo").getAsDouble(), 0.001);

        // A later scan that finds nobody leaves no recipient: Joko gets nothing.
        ShadowToast.reset();
        // The toasts were reset just above, so the wait below can only match the toast produced by
        // this second unknown scan.
        scan(screen, Activity.RESULT_OK, "TIDAKADA");
        waitFor(() -> "User tidak ditemukan".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.cardResult.getVisibility());
        screen.etAmount.setText("15000");
        screen.btnCancel.performClick();
        assertEquals("⚠️ Scan QR penerima terlebih dahulu", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theScannerScreenOpensWithTheScanIntentsPrompt() throws Exception {
        QrisActivity screen = signedInScreen();
        screen.btnScan.performClick();
        // The started scan intent is handed to a real PortraitCaptureActivity so its status view
        // text can be checked.
        Intent scanIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        PortraitCaptureActivity scanner = Robolectric.buildActivity(PortraitCaptureActivity.class, scanIntent).setup().get();
        TextView prompt = scanner.findViewById(R.id.zxing_status_view);
        assertEquals("Arahkan kamera ke QRIS penerima", prompt.getText().toString());
    }

    @Test
    public void withoutASessionTheScreenClosesAndLoadsNothing() {
        // No token was stored for this test, so setup makes the activity finish itself and leaves
        // the WebView with no URL.
        QrisActivity screen = Robolectric.buildActivity(QrisActivity.class).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals("⚠️ Sesi login habis, silakan login ulang", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen.webView).getLastLoadedUrl());
    }

    private QrisActivity signedInScreen() throws Exception {
        // The token, the logged-in flag and the user are all stored before buildActivity, because
        // setup runs onCreate, which reads the session.
        PrefManager prefs = PrefManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.editor.putString("token", TestBackend.login("budi@example.com", "rahasia123")).apply();
        prefs.setLoggedIn(true);
        prefs.saveUser(new Gson().fromJson(user(1), User.class));
        return Robolectric.buildActivity(QrisActivity.class).setup().get();
    }

    /** Taps Scan and answers the scanner's intent as zxing-android-embedded's capture screen would. */
    private static void scan(QrisActivity screen, int resultCode, String contents) {
        screen.btnScan.performClick();
        // getNextStartedActivityForResult consumes the started intent, so every scan needs its own
        // btnScan click.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PortraitCaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("com.google.zxing.client.android.SCAN", started.intent.getAction());
        assertEquals("QR_CODE", started.intent.getStringExtra("SCAN_FORMATS"));
        Intent answer = new Intent("com.google.zxing.client.android.SCAN");
        // With null contents the answer carries no result extras, as the scanner returns on a
        // cancel.
        if (contents != null) {
            answer.putExtra("SCAN_RESULT", contents);
            answer.putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        }
        // receiveResult matches the original request intent, so the answer reaches the activity's
        // result handling with the right request code.
        shadowOf(screen).receiveResult(started.intent, resultCode, answer);
    }

    /**
     * Linear search over the backend's users array; an absent id fails the test with an
     * AssertionError instead of returning null.
     */
    private JsonObject user(int id) {
        for (JsonElement e : backend.data().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("No user " + id);
    }
}
