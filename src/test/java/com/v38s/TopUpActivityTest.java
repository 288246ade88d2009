/*
 * Tests TopUpActivity and PaymentWebViewActivity against the BackendServer while signed in with a
 * token only. The main test picks a preset amount and follows the started intent to the payment
 * screen. It checks the order the server recorded, marks it paid through backend.pay, then passes
 * the page's link to the WebView client as a navigation. The screen must then finish with
 * RESULT_OK and the balance must rise. The second test walks through the local checks and the
 * token failures, in order, on one screen, using TransferActivityTest.waitFor.
 */
package com.v38s;

import static com.v38s.TransferActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.v38s.utils.PrefManager;

import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** M3: a top-up (deposit.php) opens the payment page, which the gateway's callback URL closes. */
@RunWith(RobolectricTestRunner.class)
public class TopUpActivityTest {
    private BackendServer backend;
    private PrefManager prefs;

    @Before
    public void signInAsBudi() throws Exception {
        // Reset before getInstance, so prefs is built from this test's application.
        PrefManager.instance = null;
        backend = TestBackend.start();
        prefs = PrefManager.getInstance(RuntimeEnvironment.getApplication());
        TestBackend.signIn("budi@example.com");
    }

    @Test
    public void depositOpensThePaymentPageAndThePaidCallbackClosesIt() throws Exception {
        TopUpActivity screen = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        // The assertion below shows that this preset fills 50000.
        screen.findViewById(R.id.presetAmount2).performClick();
        assertEquals("Rp 50.000", screen.amountInput.getText().toString());
        screen.continueButton.performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The deposit call answers on a network thread. Waiting with peek leaves the intent in
        // place for getNextStartedActivity below.
        waitFor(() -> app.peekNextStartedActivity() != null);

        Intent started = app.getNextStartedActivity();
        assertEquals(PaymentWebViewActivity.class.getName(), started.getComponent().getClassName());
        // order_id ties the intent to an entry in the server's orders. The url must be the
        // server's snap path built from that entry's snap_token.
        String orderId = started.getStringExtra("order_id");
        JsonObject order = order(orderId);
        assertEquals(50000, order.get("amount").getAsLong());
        String url = started.getStringExtra("url");
        assertEquals(backend.baseUrl() + "snap/v2/vtweb/" + order.get("snap_token").getAsString(), url);

        PaymentWebViewActivity payment = Robolectric.buildActivity(PaymentWebViewActivity.class, started).setup().get();
        assertEquals(url, shadowOf(payment.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(payment.webView).getWebViewClient();
        // Before payment, the page shows "Menunggu pembayaran" and the client does not override
        // loading the payment url itself, so the screen stays open.
        assertTrue(get(url).contains("Menunggu pembayaran"));
        assertFalse(client.shouldOverrideUrlLoading(payment.webView, request(url)));
        assertFalse(payment.isFinishing());
        // The balance is read before paying, so the final check measures only this deposit. saldo
        // is compared as a double, with a 0.001 tolerance.
        double before = user(1).get("saldo").getAsDouble();

        assertTrue(backend.pay(orderId));
        // After payment, the page carries a link in a single-quoted href. The regex takes the
        // first one as the callback target.
        Matcher back = Pattern.compile("href='([^']*)'").matcher(get(url));
        assertTrue(back.find());
        // true means the client handled this URL itself, which finishes the payment screen with
        // RESULT_OK.
        assertTrue(client.shouldOverrideUrlLoading(payment.webView, request(back.group(1))));
        assertTrue(payment.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        assertEquals(before + 50000, user(1).get("saldo").getAsDouble(), 0.001);
    }

    @Test
    public void anEmptyOrSmallAmountAMissingTokenAndARefusedCallAreToasted() {
        TopUpActivity screen = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        // An empty amount, then 19999, one below the 20000 minimum. Both are refused with a toast
        // before any request, so no wait is needed.
        screen.continueButton.performClick();
        assertEquals("Silakan masukkan nominal top up.", ShadowToast.getTextOfLatestToast());
        screen.amountInput.setText("19999");
        screen.continueButton.performClick();
        assertEquals("Minimal top up Rp20.000.", ShadowToast.getTextOfLatestToast());

        screen.amountInput.setText("20000");
        // A token the server rejects gives a toast carrying the HTTP code.
        prefs.editor.putString("token", "sesi-kedaluwarsa").apply();
        screen.continueButton.performClick();
        waitFor(() -> "Gagal konek server (401)".equals(ShadowToast.getTextOfLatestToast()));
        // With no token at all, the failure toast appears and no activity is started.
        prefs.editor.remove("token").apply();
        screen.continueButton.performClick();
        waitFor(() -> "Token tidak ditemukan, silakan login ulang.".equals(ShadowToast.getTextOfLatestToast()));
        // None of the refused attempts started the payment screen.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null);
    }

    /**
     * Fetches the page body as text, the same way the WebView would. try-with-resources closes the
     * response.
     */
    private static String get(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    /** The request the WebView hands its client when the page navigates to url. */
    private static WebResourceRequest request(String url) {
        // Describes a main-frame GET navigation with no tap and no headers, which is enough for
        // shouldOverrideUrlLoading.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * Linear search of the server's live orders. It throws AssertionError when no entry has this
     * order_id.
     */
    private JsonObject order(String orderId) {
        for (JsonElement e : backend.data().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("order_id").getAsString().equals(orderId)) return e.getAsJsonObject();
        }
        throw new AssertionError("No order " + orderId);
    }

    /**
     * Same search over users by id. The object returned is live, so reading it after a call shows
     * the server's new balance.
     */
    private JsonObject user(int id) {
        for (JsonElement e : backend.data().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("No user " + id);
    }
}
