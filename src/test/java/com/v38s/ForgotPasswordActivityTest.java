/*
 * Tests the WhatsApp password reset screen against TestBackend. A registered number makes the
 * backend set a new password and record an outgoing message, while an empty or unknown number
 * keeps the screen open with a toast. The backend is kept in a field so its users and sent
 * messages can be inspected.
 */
package com.v38s;

import static com.v38s.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.v38s.utils.PrefManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        PrefManager.instance = null;
        backend = TestBackend.start();
    }

    @Test
    public void aKnownNumberGetsANewPasswordByWhatsApp() throws Exception {
        JsonObject dewi = null;
        for (JsonElement e : backend.data().getAsJsonArray("users")) {
            if ("dewi@example.com".equals(e.getAsJsonObject().get("email").getAsString())) dewi = e.getAsJsonObject();
        }
        // Saved so finally can restore it, because the reset rewrites dewi's password in the
        // backend data.
        String oldPassword = dewi.get("password").getAsString();
        try {
            ForgotPasswordActivity a = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
            a.whatsappEditText.setText("081200000004");
            a.submitButton.performClick();
            // The spinner shows and the button is disabled right after the click, before any
            // answer arrives.
            assertEquals(View.VISIBLE, a.progressBar.getVisibility());
            assertFalse(a.submitButton.isEnabled());
            idleUntil(a::isFinishing);

            assertTrue(a.isFinishing());
            assertEquals("Password baru telah dikirim ke WhatsApp Anda", ShadowToast.getTextOfLatestToast());
            List<JsonObject> sent = backend.sentMessages();
            JsonObject last = sent.get(sent.size() - 1);
            assertEquals("081200000004", last.get("number").getAsString());
            // Read from dewi after the reset, so the message must carry the newly set password.
            assertEquals("Password baru Anda: " + dewi.get("password").getAsString(), last.get("message").getAsString());
        } finally {
            dewi.addProperty("password", oldPassword);
        }
    }

    @Test
    public void anEmptyOrUnknownNumberKeepsTheScreen() throws Exception {
        ForgotPasswordActivity a = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // Nothing typed, so the request is refused locally and the spinner never shows.
        a.submitButton.performClick();
        assertEquals("Nomor WhatsApp tidak boleh kosong", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.progressBar.getVisibility());

        a.whatsappEditText.setText("089999999999");
        a.submitButton.performClick();
        // The button is enabled again once the server's answer is handled, which marks the request
        // as finished.
        idleUntil(a.submitButton::isEnabled);

        assertEquals("Nomor WhatsApp tidak terdaftar", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertFalse(a.isFinishing());
    }
}
