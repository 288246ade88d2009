/*
 * Tests the convert flow that moves wallet balance into a deposit, gated by a disclosure the user
 * must first agree to. Each test signs in the user with user_id 5, sets their balance to 1,000,000
 * and deletes their stored disclosure answers, so the gate starts unanswered. Helpers read the
 * answer and the balance straight from the backend's JSON and open the disclosure or convert
 * screen, waiting for its asynchronous loads. Assertions can then check both what a screen shows
 * and what the server stored.
 */
package com.v38s;

import static com.v38s.TestBackend.loginAs;
import static com.v38s.TestBackend.nextStarted;
import static com.v38s.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.CheckBox;

import backend.BackendServer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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

/** Job M6: the disclosure gate and answers, then converting balance into a deposit. */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
    private BackendServer server;
    /**
     * The backend's JSON record for the signed-in user, so balance changes made by the server
     * appear here without another request.
     */
    private JsonObject rina;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        PrefManager.instance = null;
        rina = loginAs("rina@example.com");
        // The balance is set after login so each test starts from 1,000,000, whatever earlier
        // tests spent.
        rina.addProperty("saldo", 1000000);
        JsonArray answers = server.data().getAsJsonArray("pengungkapan_jawaban");
        // Iterating from the end keeps the remaining indexes valid while deleting; iterating
        // forward would skip the element that follows each removal.
        for (int i = answers.size() - 1; i >= 0; i--) {
            if (answers.get(i).getAsJsonObject().get("user_id").getAsInt() == 5) answers.remove(i);
        }
    }

    /**
     * Returns the status the user gave for disclosure 1, or null when no answer is stored.
     */
    private String answer() {
        for (JsonElement e : server.data().getAsJsonArray("pengungkapan_jawaban")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("user_id").getAsInt() == 5 && a.get("pengungkapan_id").getAsInt() == 1) return a.get("status").getAsString();
        }
        return null;
    }

    private long balance() {
        return rina.get("saldo").getAsLong();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private PengungkapanActivity openDisclosure() throws InterruptedException {
        PengungkapanActivity disclosure = Robolectric.buildActivity(PengungkapanActivity.class).setup().get();
        // The recycler is created only after the load, so it is null-checked first; one item means
        // the disclosure has arrived.
        waitFor(() -> disclosure.recyclerView != null && disclosure.recyclerView.getAdapter().getItemCount() == 1);
        return disclosure;
    }

    /** Opens the convert screen with the disclosure agreed and waits for the balance and deposit cards. */
    private ConvertActivity openForm() throws InterruptedException {
        ConvertActivity convert = Robolectric.buildActivity(ConvertActivity.class).setup().get();
        // The form counts as ready once the balance header has text and all three deposit option
        // cards are built.
        waitFor(() -> convert.headerText != null && convert.headerText.getText().length() > 0
                && ((ViewGroup) convert.findViewById(R.id.deposit_options_layout)).getChildCount() == 3);
        return convert;
    }

    @Test
    public void agreeingToTheDisclosureOpensTheFormThatMovesBalanceIntoADeposit() throws Exception {
        // With no agreed disclosure, the convert screen starts the disclosure screen instead of
        // showing the form.
        Robolectric.buildActivity(ConvertActivity.class).setup();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(PengungkapanActivity.class.getName(), nextStarted().getComponent().getClassName());

        PengungkapanActivity disclosure = openDisclosure();
        ((CheckBox) disclosure.findViewById(R.id.pengungkapan_agree_checkbox)).setChecked(true);
        // With the box checked, agreeing stores ya on the backend, closes the disclosure and
        // starts the convert screen.
        disclosure.findViewById(R.id.pengungkapan_agree_button).performClick();
        waitFor(disclosure::isFinishing);
        assertEquals("ya", answer());
        assertEquals(ConvertActivity.class.getName(), nextStarted().getComponent().getClassName());

        ConvertActivity convert = openForm();
        long before = balance();
        assertEquals("Rina Kusuma", convert.nameText.getText().toString());
        assertEquals("Saldo: " + DashboardActivity.formatRupiah(before), convert.headerText.getText().toString());
        ((ViewGroup) convert.findViewById(R.id.deposit_options_layout)).getChildAt(0).performClick();
        // After the first deposit card is chosen, an amount of 60000 with the matching PIN is
        // accepted.
        convert.amountInput.setText("60000");
        convert.noteInput.setText("555555");
        convert.submitButton.performClick();
        waitFor(() -> "Konversi saldo ke deposito berhasil".equals(toast()));
        // The balance drops by exactly 60000 and the deposit balance is at least 60000; the form
        // then clears the amount and resets selectedDepositoId to -1.
        assertEquals(before - 60000, balance());
        assertTrue(rina.getAsJsonObject("tabungan").get("saldo_deposito").getAsLong() >= 60000);
        assertEquals("", convert.amountInput.getText().toString());
        assertEquals(-1, convert.selectedDepositoId);
        // The header reloads to 1,000,000 minus 60000, which is 940,000 as formatted by
        // formatRupiah.
        waitFor(() -> ("Saldo: " + DashboardActivity.formatRupiah(before - 60000)).equals(convert.headerText.getText().toString()));
    }

    @Test
    public void disclosureNeedsTheCheckboxAndDecliningClosesIt() throws Exception {
        PengungkapanActivity disclosure = openDisclosure();
        // Without the checkbox the agree button only toasts and stores no answer.
        disclosure.findViewById(R.id.pengungkapan_agree_button).performClick();
        assertEquals("Harap centang persetujuan dulu", toast());
        assertNull(answer());

        // Declining stores tidak and starts no other screen.
        disclosure.findViewById(R.id.pengungkapan_decline_button).performClick();
        waitFor(disclosure::isFinishing);
        assertEquals("tidak", answer());
        assertNull(nextStarted());

        // A declined disclosure keeps the convert screen closed.
        Robolectric.buildActivity(ConvertActivity.class).setup();
        // A tidak answer is treated like no answer: the convert screen still sends the user to the
        // disclosure.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(PengungkapanActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void formRefusesEmptyFieldsNoOptionAndAWrongPin() throws Exception {
        // Adding a ya answer directly gets past the gate, so the form opens at once.
        server.data().getAsJsonArray("pengungkapan_jawaban").add(new Gson().fromJson("{\"user_id\":5,\"pengungkapan_id\":1,\"status\":\"ya\"}", JsonObject.class));
        ConvertActivity convert = openForm();
        long before = balance();
        // The checks run in order: an empty amount or PIN first, then no deposit option chosen,
        // then the PIN checked by the server.
        convert.submitButton.performClick();
        assertEquals("Jumlah dan PIN tidak boleh kosong!", toast());
        convert.amountInput.setText("60000");
        convert.noteInput.setText("000000");
        convert.submitButton.performClick();
        assertEquals("Silakan pilih opsi deposito.", toast());
        ((ViewGroup) convert.findViewById(R.id.deposit_options_layout)).getChildAt(0).performClick();
        convert.submitButton.performClick();
        // A wrong PIN leaves the balance unchanged and keeps the typed amount in the field.
        waitFor(() -> "PIN salah".equals(toast()));
        assertEquals(before, balance());
        assertEquals("60000", convert.amountInput.getText().toString());

        // A refresh builds the cards again with none chosen.
        TestBackend.refreshListener(convert.refreshLayout).onRefresh();
        // The refresh rebuilds the three cards and drops the earlier choice, so even a correct PIN
        // gets the prompt to choose an option.
        waitFor(() -> ((ViewGroup) convert.findViewById(R.id.deposit_options_layout)).getChildCount() == 3);
        convert.amountInput.setText("60000");
        convert.noteInput.setText("555555");
        convert.submitButton.performClick();
        assertEquals("Silakan pilih opsi deposito.", toast());
    }

    @Test
    public void withoutASessionTheScreenSendsTheUserToLogin() {
        // Without a token the screen finishes at once, toasts an invalid session and starts
        // MainActivity.
        PrefManager.getInstance(RuntimeEnvironment.getApplication()).editor.remove("token").apply();
        ConvertActivity convert = Robolectric.buildActivity(ConvertActivity.class).setup().get();
        assertTrue(convert.isFinishing());
        assertEquals("Sesi tidak valid, silakan login kembali.", toast());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
