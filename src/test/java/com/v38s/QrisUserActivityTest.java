/*
 * Opens QrisUserActivity from Budi's dashboard menu, the way a user does, against a freshly
 * started backend. The tests check the created order and the validation that stops a request.
 * Creating a QRIS disables btnPay until the backend answers, so the button's enabled state serves
 * as the completion signal. The order id is taken from the hint text and looked up in the
 * backend's orders to check its status, its amount and the snap token used in the payment page
 * URL.
 */
package com.v38s;

import static com.v38s.TransferActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.v38s.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M2: a QRIS created for a nominal (qris_api.php) and its payment page shown. */
@RunWith(RobolectricTestRunner.class)
public class QrisUserActivityTest {
    private BackendServer backend;
    private QrisUserActivity screen;

    @Before
    public void signInAsBudi() throws Exception {
        PrefManager.instance = null;
        backend = TestBackend.start();
        TestBackend.signIn("budi@example.com");
        screen = TestBackend.openFromMenu("Qris User", QrisUserActivity.class).setup().get();
    }

    @Test
    public void createsAQrisAndShowsItsPaymentPage() {
        screen.etAmount.setText("50000");
        screen.btnPay.performClick();
        // The button is disabled right after the click while the request is in flight; waitFor
        // then blocks until it is enabled again.
        assertEquals(false, screen.btnPay.isEnabled());
        waitFor(() -> screen.btnPay.isEnabled());

        assertEquals("✅ QRIS Berhasil Dibuat", screen.tvPaymentStatus.getText().toString());
        // The nominal is shown with dot thousands separators: 50000 becomes "Rp 50.000".
        assertEquals("Nominal: Rp 50.000", screen.tvMerchant.getText().toString());
        // tvHint reads "Order ID: <id>", so stripping the prefix leaves the id used for the
        // lookup.
        String orderId = screen.tvHint.getText().toString().substring("Order ID: ".length());
        JsonObject order = order(orderId);
        assertEquals("pending", order.get("status").getAsString());
        assertEquals(50000, order.get("amount").getAsLong());
        String page = shadowOf(screen.webView).getLastLoadedUrl();
        assertEquals(backend.baseUrl() + "snap/v2/vtweb/" + order.get("snap_token").getAsString(), page);
    }

    @Test
    public void theNominalMustBeFilledAndWithinBoundsAndARefusedCallIsShown() {
        screen.btnPay.performClick();
        assertEquals("Masukkan nominal terlebih dahulu!", screen.etAmount.getError().toString());
        // 9999 and, below, 5000001 sit one under and one over the accepted range of 10000 to
        // 5000000.
        screen.etAmount.setText("9999");
        screen.btnPay.performClick();
        assertEquals("Minimal nominal Rp10.000", screen.etAmount.getError().toString());
        screen.etAmount.setText("5000001");
        screen.btnPay.performClick();
        assertEquals("Maksimal nominal Rp5.000.000", screen.etAmount.getError().toString());
        // A rejected nominal never disables the button or loads a page.
        assertTrue(screen.btnPay.isEnabled());
        assertNull(shadowOf(screen.webView).getLastLoadedUrl());

        // The stored token is replaced with one the backend rejects, and a new activity is built
        // so that it reads the replaced token.
        PrefManager.getInstance(RuntimeEnvironment.getApplication()).editor.putString("token", "sesi-kedaluwarsa").apply();
        QrisUserActivity expired = Robolectric.buildActivity(QrisUserActivity.class).setup().get();
        // 5000000 is the upper bound itself, so it passes local validation and reaches the
        // backend, which refuses the token.
        expired.etAmount.setText("5000000");
        expired.btnPay.performClick();
        waitFor(() -> expired.btnPay.isEnabled());
        assertEquals("❌ Token tidak valid", expired.tvPaymentStatus.getText().toString());
    }

    /**
     * Finds an order by its order_id string and fails the test if none matches.
     */
    private JsonObject order(String orderId) {
        for (JsonElement e : backend.data().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("order_id").getAsString().equals(orderId)) return e.getAsJsonObject();
        }
        throw new AssertionError("No order " + orderId);
    }
}
