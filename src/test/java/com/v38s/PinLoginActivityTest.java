/*
 * Exercises the PIN lock screen against the backend. open() stores a real login token, starts
 * PinLoginActivity and waits until the profile's PIN has arrived in serverPin; type() then presses
 * keypad buttons one digit at a time. The tests cover a matching PIN, a wrong one, a missing token
 * or PIN, the ten-minute skip based on last_active_time, and the dialogs that set or recover a
 * PIN. user() reads the backend's user records, and any test that changes a PIN restores the
 * seeded value in finally. setUp resets PrefManager's singleton and starts the backend before
 * taking the preferences.
 */
package com.v38s;

import static com.v38s.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PinLoginActivityTest {
    /**
     * Gives access to the backend's data(), with its users array, and to sentMessages(), the
     * messages sent to phone numbers.
     */
    private BackendServer backend;
    private PrefManager prefs;

    @Before
    public void setUp() {
        PrefManager.instance = null;
        backend = TestBackend.start();
        prefs = PrefManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The PIN screen of a session with a token, once the profile's PIN has come in. */
    private PinLoginActivity open(String email) throws Exception {
        // A valid token must be present before the activity starts; without one, onCreate finishes
        // at once, as the third test shows.
        prefs.editor.putString("token", TestBackend.login(email, "rahasia123")).apply();
        PinLoginActivity a = Robolectric.buildActivity(PinLoginActivity.class).setup().get();
        // The PIN arrives asynchronously. Typing before serverPin is set would be refused with
        // "PIN belum dimuat".
        idleUntil(() -> a.serverPin != null);
        return a;
    }

    private static void type(PinLoginActivity a, String digits) {
        for (char c : digits.toCharArray()) {
            // Each digit picks a view id named pin_confirm_ plus its English word, resolved by
            // name at runtime. For '3', c - '0' is 3, which selects "three", so pin_confirm_three
            // is clicked. Any non-digit character would index outside the array.
            int id = a.getResources().getIdentifier("pin_confirm_" + new String[]{"zero", "one", "two", "three",
                    "four", "five", "six", "seven", "eight", "nine"}[c - '0'], "id", a.getPackageName());
            a.findViewById(id).performClick();
        }
    }

    /**
     * Searches the users array by email and returns the first match, or null when none matches.
     */
    private JsonObject user(String email) {
        for (JsonElement e : backend.data().getAsJsonArray("users")) {
            if (email.equals(e.getAsJsonObject().get("email").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void theProfilesPinTypedOnTheKeypadOpensTheDashboard() throws Exception {
        PinLoginActivity a = open("budi@example.com");
        // 123456 is the PIN stored on this account's profile.
        assertEquals("123456", a.serverPin);
        // Loading is over: its indicator is gone.
        assertEquals(View.GONE, a.loadingView.getVisibility());
        // Six digits trigger the check by themselves; there is no separate submit press.
        type(a, "123456");

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Login berhasil (PIN)", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.isLoggedIn());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aWrongPinIsRefusedAndTheEraseKeyTakesBackADigit() throws Exception {
        PinLoginActivity a = open("budi@example.com");
        // After "12", the erase leaves one digit, which is shown masked as a single bullet.
        type(a, "12");
        // The view named for the fingerprint is wired to erase the last digit.
        a.fingerprintButton.performClick();
        assertEquals("•", a.pinInput.getText().toString());
        // The one remaining digit plus five 9s gives "199999", which does not match. The refusal
        // empties pinBuffer back to zero length.
        type(a, "99999");
        assertEquals("PIN salah. Coba lagi.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.pinBuffer.length());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(prefs.isLoggedIn());
    }

    @Test
    public void withoutATokenOrALoadedPinNoPinIsAccepted() throws Exception {
        // finish() in onCreate: Android runs no onResume after it.
        PinLoginActivity noToken = Robolectric.buildActivity(PinLoginActivity.class).create().get();
        assertEquals("Token tidak ditemukan. Silakan login ulang.", ShadowToast.getTextOfLatestToast());
        assertTrue(noToken.isFinishing());

        // The backend rejects this token, so the PIN fetch fails. The error text is written into
        // the PIN field and the backspace view becomes visible, which is the condition awaited
        // next.
        prefs.editor.putString("token", "not-a-token").apply();
        PinLoginActivity refused = Robolectric.buildActivity(PinLoginActivity.class).setup().get();
        idleUntil(() -> refused.backspaceButton.getVisibility() == View.VISIBLE);
        assertEquals("Gagal mengambil data PIN. Periksa koneksi Anda.", refused.pinInput.getText().toString());
        // serverPin was never loaded, so even a full six-digit entry is refused with a toast and
        // nothing is started.
        type(refused, "123456");
        assertEquals("PIN belum dimuat, coba lagi.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(refused).getNextStartedActivity());
    }

    @Test
    public void aLoginWithinTenMinutesSkipsThePinAndAnOlderOneAsksForIt() throws Exception {
        prefs.editor.putString("token", TestBackend.login("budi@example.com", "rahasia123")).apply();
        prefs.setLoggedIn(true);
        // last_active_time is written straight into app_prefs. Nine minutes ago is within the
        // ten-minute limit, so setup goes directly to the dashboard and finishes.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
                .putLong("last_active_time", System.currentTimeMillis() - 9 * 60 * 1000).apply();
        PinLoginActivity recent = Robolectric.buildActivity(PinLoginActivity.class).setup().get();
        assertEquals(DashboardActivity.class.getName(), shadowOf(recent).getNextStartedActivity().getComponent().getClassName());
        assertTrue(recent.isFinishing());

        // Eleven minutes ago is past the limit, so the same setup keeps the PIN screen open.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
                .putLong("last_active_time", System.currentTimeMillis() - 11 * 60 * 1000).apply();
        ActivityController<PinLoginActivity> oldScreen = Robolectric.buildActivity(PinLoginActivity.class).setup();
        PinLoginActivity old = oldScreen.get();
        assertNull(shadowOf(old).getNextStartedActivity());
        assertFalse(old.isFinishing());

        // Leaving the locked screen for a moment does not unlock it.
        oldScreen.pause().resume();
        assertNull(shadowOf(old).getNextStartedActivity());
        assertFalse(old.isFinishing());
    }

    @Test
    public void theSetPinDialogSavesANewPinOnTheProfile() throws Exception {
        // The record is taken before the test so that finally can restore its PIN even when an
        // assertion fails.
        JsonObject joko = user("joko@example.com");
        try {
            PinLoginActivity a = open("joko@example.com");
            // The view named as backspace opens the set-new-PIN dialog.
            a.backspaceButton.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            EditText pin = dialog.findViewById(R.id.etPinBaru);
            EditText again = dialog.findViewById(R.id.etPinUlang);
            Button save = dialog.findViewById(R.id.positivebutton);

            // A five-digit PIN breaks the length rule, which is reported as an error on the field,
            // not as a toast.
            pin.setText("12345");
            save.performClick();
            assertEquals("PIN harus 6 digit", String.valueOf(pin.getError()));
            pin.setText("654321");
            // Only the last digit differs; the error goes on the confirmation field and the dialog
            // stays open.
            again.setText("654320");
            save.performClick();
            assertEquals("PIN tidak sama", String.valueOf(again.getError()));
            assertTrue(dialog.isShowing());

            again.setText("654321");
            save.performClick();
            assertFalse(dialog.isShowing());
            // The saved PIN is reloaded into serverPin afterwards; typing waits for that reload.
            idleUntil(() -> "654321".equals(a.serverPin));
            assertEquals("Profil berhasil diperbarui", ShadowToast.getTextOfLatestToast());
            // The backend's user record now holds the new PIN.
            assertEquals("654321", joko.get("pin").getAsString());
            type(a, "654321");
            assertEquals(DashboardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Puts back this account's seeded PIN so later tests find it unchanged.
            joko.addProperty("pin", "666666");
        }
    }

    @Test
    public void theForgotPinDialogSendsThePinToTheAccountsWhatsAppOnly() throws Exception {
        PinLoginActivity a = open("rina@example.com");
        // loginButton opens the forgot-PIN dialog. Sending with an empty number gives a field
        // error.
        a.loginButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.etPinInput);
        Button send = dialog.findViewById(R.id.dialog_input_saldo_positive);
        send.performClick();
        assertEquals("Nomor WA tidak boleh kosong", String.valueOf(number.getError()));

        // This number is not the account's own, so the backend refuses it and the refusal arrives
        // as a toast.
        number.setText("081200000001");
        send.performClick();
        idleUntil(() -> "Nomor WhatsApp tidak terdaftar pada akun ini.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Nomor WhatsApp tidak terdaftar pada akun ini.", ShadowToast.getTextOfLatestToast());

        // The first dialog is gone after sending, so the button is pressed again to get a new one.
        a.loginButton.performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPinInput)).setText("081200000005");
        dialog.findViewById(R.id.dialog_input_saldo_positive).performClick();
        idleUntil(() -> "PIN berhasil dikirim ke WhatsApp.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("PIN berhasil dikirim ke WhatsApp.", ShadowToast.getTextOfLatestToast());
        // The newest sent message went to the account's own number and carries its current PIN.
        List<JsonObject> sent = backend.sentMessages();
        JsonObject last = sent.get(sent.size() - 1);
        assertEquals("081200000005", last.get("number").getAsString());
        assertEquals("PIN Anda: 555555", last.get("message").getAsString());
    }
}
