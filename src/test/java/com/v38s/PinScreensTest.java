/*
 * Covers the other PIN-related screens. These are BiometricActivity with Robolectric's biometric
 * shadows, SetPinActivity's field checks and save, and ResetPinActivity's reset by phone number.
 * deviceCanAuthenticate configures the shadow BiometricManager before a screen is built. The
 * biometric tests idle the main looper before and after each prompt result, so the prompt is
 * running and its callback gets delivered. Tests that change a profile PIN hold the backend's user
 * record and restore the seeded PIN in finally.
 */
package com.v38s;

import static com.v38s.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PinScreensTest {
    private BackendServer backend;
    private PrefManager prefs;

    @Before
    public void setUp() {
        PrefManager.instance = null;
        backend = TestBackend.start();
        prefs = PrefManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private JsonObject user(String email) {
        for (JsonElement e : backend.data().getAsJsonArray("users")) {
            if (email.equals(e.getAsJsonObject().get("email").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Both the authenticator type and the canAuthenticate answer are set. false gives type 0 and a
     * refusal.
     */
    private static void deviceCanAuthenticate(boolean can) {
        BiometricManager manager = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ShadowBiometricManager shadow = Shadow.extract(manager);
        shadow.setAuthenticatorType(can ? BiometricManager.Authenticators.BIOMETRIC_STRONG : 0);
        shadow.setCanAuthenticate(can);
    }

    @Test
    public void aRecognisedFingerprintOpensTheDashboardAndStaysThere() throws Exception {
        prefs.editor.putString("token", TestBackend.login("budi@example.com", "rahasia123")).apply();
        deviceCanAuthenticate(true);
        BiometricActivity a = Robolectric.buildActivity(BiometricActivity.class).setup().get();
        // This idle lets the prompt start; the one after the success delivers the callback and
        // whatever the activity posts from it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Login berhasil (Fingerprint)", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.isLoggedIn());
        assertTrue(a.isFinishing());

        // The dashboard is built from the intent BiometricActivity sent. Every activity it starts
        // is drained, and none may be PinLoginActivity. A null component is compared as null.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        for (Intent started = shadowOf(dashboard).getNextStartedActivity(); started != null;
                started = shadowOf(dashboard).getNextStartedActivity()) {
            assertNotEquals(PinLoginActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void withoutBiometricsOrAfterAnErrorThePinScreenTakesOver() throws Exception {
        deviceCanAuthenticate(false);
        BiometricActivity none = Robolectric.buildActivity(BiometricActivity.class).setup().get();
        // Without biometrics, the fallback happens during setup and no prompt is shown.
        assertEquals("Biometrik tidak tersedia. Silakan login dengan PIN.", ShadowToast.getTextOfLatestToast());
        assertEquals(PinLoginActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());

        deviceCanAuthenticate(true);
        BiometricActivity failed = Robolectric.buildActivity(BiometricActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast shows this message text after the "Otentikasi gagal: " prefix.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Terlalu banyak percobaan");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Otentikasi gagal: Terlalu banyak percobaan", ShadowToast.getTextOfLatestToast());
        assertEquals(PinLoginActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
        // A biometric error leaves the session logged out.
        assertFalse(prefs.isLoggedIn());
    }

    @Test
    public void setPinSavesTheNewPinOnTheProfile() throws Exception {
        JsonObject rina = user("rina@example.com");
        try {
            prefs.editor.putString("token", TestBackend.login("rina@example.com", "rahasia123")).apply();
            SetPinActivity a = Robolectric.buildActivity(SetPinActivity.class).setup().get();
            a.pinInput.setText("246810");
            a.confirmPinInput.setText("246810");
            a.findViewById(R.id.btnLanjut).performClick();
            // The save is asynchronous; the activity finishes only once the backend has accepted
            // it.
            idleUntil(a::isFinishing);

            assertTrue(a.isFinishing());
            assertEquals("Profil berhasil diperbarui", ShadowToast.getTextOfLatestToast());
            assertEquals("246810", rina.get("pin").getAsString());
        } finally {
            rina.addProperty("pin", "555555");
        }
    }

    @Test
    public void setPinChecksItsFieldsAndShowsARefusal() throws Exception {
        prefs.editor.putString("token", TestBackend.login("rina@example.com", "rahasia123")).apply();
        SetPinActivity a = Robolectric.buildActivity(SetPinActivity.class).setup().get();
        // Each row is a PIN, its confirmation and the expected toast. These checks answer right
        // away, so nothing is awaited.
        String[][] cases = {
                {"", "", "PIN tidak boleh kosong"},
                {"12345", "12345", "PIN harus 6 digit"},
                {"123456", "654321", "PIN dan Konfirmasi PIN tidak sama"},
        };
        for (String[] c : cases) {
            a.pinInput.setText(c[0]);
            a.confirmPinInput.setText(c[1]);
            a.findViewById(R.id.btnLanjut).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Six characters with a letter pass the length check. This refusal is awaited with
        // idleUntil, unlike the ones above.
        a.pinInput.setText("12a456");
        a.confirmPinInput.setText("12a456");
        a.findViewById(R.id.btnLanjut).performClick();
        idleUntil(() -> "PIN harus 6 digit angka".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("PIN harus 6 digit angka", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // Swapping in a rejected token makes even a valid pair fail. The screen stays open and the
        // stored PIN keeps 555555.
        prefs.editor.putString("token", "not-a-token").apply();
        a.pinInput.setText("246810");
        a.confirmPinInput.setText("246810");
        a.findViewById(R.id.btnLanjut).performClick();
        idleUntil(() -> "Token tidak valid".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Token tidak valid", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals("555555", user("rina@example.com").get("pin").getAsString());
    }

    @Test
    public void resetPinSendsANewPinToTheAccountsWhatsAppNumberOnly() throws Exception {
        TestBackend.loginAs("joko@example.com");
        // The property supplies the gateway key that must appear as api_key in the sent message.
        // It is cleared once the flow has finished.
        System.setProperty("v38s.gateway.key", "kunci-gateway");
        // The screen is reached through the menu entry rather than being built directly.
        ResetPinActivity a = TestBackend.openFromMenu("Reset Pin", ResetPinActivity.class).setup().get();
        a.findViewById(R.id.btnResetPinSubmit).performClick();
        assertEquals("Nomor WhatsApp tidak boleh kosong", String.valueOf(a.etWhatsappNumber.getError()));

        // Another number gets no PIN, and the stored one stays.
        int before = backend.sentMessages().size();
        a.etWhatsappNumber.setText("081299999999");
        a.findViewById(R.id.btnResetPinSubmit).performClick();
        assertEquals("Nomor WhatsApp tidak terdaftar pada akun ini", String.valueOf(a.etWhatsappNumber.getError()));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(before, backend.sentMessages().size());
        // No new PIN was written to preferences either.
        assertFalse(prefs.prefs.contains("key_user_pin"));

        a.etWhatsappNumber.setText("081200000006");
        a.findViewById(R.id.btnResetPinSubmit).performClick();
        idleUntil(a::isFinishing);
        System.clearProperty("v38s.gateway.key");

        assertTrue(a.isFinishing());
        assertEquals("PIN baru berhasil dikirim ke WhatsApp Anda", ShadowToast.getTextOfLatestToast());
        // The new PIN kept in preferences must be six digits and match the one in the sent
        // message.
        String pin = prefs.prefs.getString("key_user_pin", null);
        assertTrue(pin.matches("\\d{6}"));
        List<JsonObject> sent = backend.sentMessages();
        JsonObject last = sent.get(sent.size() - 1);
        assertEquals("081200000006", last.get("number").getAsString());
        assertEquals("PIN baru Anda: " + pin, last.get("message").getAsString());
        assertEquals("GANTI_DENGAN_NOMOR_DEVICE", last.get("sender").getAsString());
        assertEquals("kunci-gateway", last.get("api_key").getAsString());
    }
}
