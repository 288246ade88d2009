/*
 * Tests RegisterActivity against a fresh backend. One test makes a successful registration
 * carrying a stored referral code; the other runs through form errors and then a duplicate email
 * that the backend rejects. fill writes every field in the order the activity reads them, so
 * values land in fields whose names differ from their contents, and the cases table's flagged
 * fields follow from that mapping. Results are checked in the backend's users data, and idleUntil
 * is used wherever the outcome depends on the network call finishing.
 */
package com.v38s;

import static com.v38s.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        PrefManager.instance = null;
        backend = TestBackend.start();
    }

    /** The form in the order the code reads it: first/last name, WhatsApp, email, NIK, password twice, PIN, address. */
    private static void fill(RegisterActivity a, String email, String phone, String password, String confirm, String pin) {
        a.etName.setText("Tono");
        a.etPhone.setText("Wijaya");
        a.etEmail.setText(phone);
        // The email lands in etPin, the password in etKtp, its confirmation in etAddress and the
        // PIN in etBirthDate. The cases table names these same fields as the ones flagged.
        a.etPin.setText(email);
        a.etConfirmPin.setText("3201010101010001");
        a.etKtp.setText(password);
        a.etAddress.setText(confirm);
        a.etBirthDate.setText(pin);
        a.etNik.setText("Jl. Melati 1");
    }

    /**
     * Returns null when no user has the email, so a missing account shows up as a
     * NullPointerException at the first get.
     */
    private JsonObject user(String email) {
        for (JsonElement e : backend.data().getAsJsonArray("users")) {
            if (email.equals(e.getAsJsonObject().get("email").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void registersANewAccountWithTheReferralCodeAndKeepsItsToken() throws Exception {
        // The referral code is stored before the activity is built, because the form prefills
        // etReferralCode from it during setup.
        PrefManager.getInstance(RuntimeEnvironment.getApplication()).editor.putString("key_referral_code", "BUDI01").apply();
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals("BUDI01", a.etReferralCode.getText().toString());

        fill(a, "tono@example.com", "081299990001", "rahasia1", "rahasia1", "654321");
        a.btnRegister.performClick();
        idleUntil(a::isFinishing);

        assertTrue(a.isFinishing());
        assertEquals("Registrasi berhasil!", ShadowToast.getTextOfLatestToast());
        JsonObject made = user("tono@example.com");
        // The stored record keeps each form value under the backend's own keys and starts with
        // status_akun "belum aktif".
        assertEquals("belum aktif", made.get("status_akun").getAsString());
        assertEquals("081299990001", made.get("no_wa").getAsString());
        assertEquals("654321", made.get("pin").getAsString());
        assertEquals("rahasia1", made.get("password").getAsString());
        assertEquals("Jl. Melati 1", made.get("alamat").getAsString());
        assertEquals("BUDI01", made.get("referal_dari").getAsString());
        // The response token is kept and the session marked logged in, and the new credentials
        // also work for a separate login.
        assertNotNull(a.prefManager.getToken());
        assertTrue(a.prefManager.isLoggedIn());
        assertNotNull(TestBackend.login("tono@example.com", "rahasia1"));
    }

    @Test
    public void theFormStopsAtTheFirstBadFieldAndTheServiceRefusesATakenEmail() throws Exception {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each row changes exactly one value from a valid form, so each row must flag its own
        // field.
        String[][] cases = {
                // email, password, confirmation, PIN, field flagged, message
                {"bukan-email", "rahasia1", "rahasia1", "123456", "etPin", "Email tidak valid"},
                {"x@example.com", "12345", "12345", "123456", "etKtp", "Password minimal 6 karakter"},
                {"x@example.com", "rahasia1", "rahasia2", "123456", "etAddress", "Konfirmasi password tidak cocok"},
                {"x@example.com", "rahasia1", "rahasia1", "12a456", "etBirthDate", "PIN harus 6 digit angka"},
        };
        for (String[] c : cases) {
            fill(a, c[0], "081299990002", c[1], c[2], c[3]);
            a.btnRegister.performClick();
            // The flagged field is looked up by name through reflection, which only works while it
            // stays a public field of RegisterActivity.
            EditText flagged = (EditText) RegisterActivity.class.getField(c[4]).get(a);
            assertEquals(c[5], String.valueOf(flagged.getError()));
            // After a local rejection the progress dialog is not showing.
            assertFalse(a.progressDialog.isShowing());
        }
        // The last row's bad PIN is still in place, yet the empty first name is what gets flagged.
        a.etName.setText("");
        a.btnRegister.performClick();
        assertEquals("Nama depan harus diisi", String.valueOf(a.etName.getError()));

        // The form is valid but uses Budi's existing email; the backend refuses it, the screen
        // stays open and its dialog is dismissed.
        fill(a, "budi@example.com", "081299990003", "rahasia1", "rahasia1", "123456");
        a.btnRegister.performClick();
        idleUntil(() -> "Email sudah terdaftar".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Email sudah terdaftar", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertFalse(a.progressDialog.isShowing());
    }
}
