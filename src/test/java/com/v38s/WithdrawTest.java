/*
 * Exercises the withdrawal path from BankActivity through TarikTunaiActivity to ProsesTari,
 * building each next screen from the intent the previous one started. The method list mixes local
 * rows, which cannot be selected, with methods the server sends. The form checks the number and
 * the amount before starting the confirm screen, and ProsesTari sends the withdrawal and shows a
 * receipt or the server's refusal. Balance and the newest transaction are read straight from the
 * server's live data.
 */
package com.v38s;

import static com.v38s.TestBackend.nextStarted;
import static com.v38s.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

/** Job M4: BankActivity -> TarikTunaiActivity -> ProsesTari (withdraw to an e-wallet). */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        PrefManager.instance = null;
        TestBackend.signIn("budi@example.com");
    }

    /**
     * Scrolls and idles the main looper so the row is laid out and bound; an unbound position
     * would give a null holder.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private long saldo() {
        for (JsonElement u : server.data().getAsJsonArray("users")) {
            // Reads the account with id 1, which the balance checks take as the signed-in one;
            // throws if there is none.
            if (u.getAsJsonObject().get("id").getAsInt() == 1) return u.getAsJsonObject().get("saldo").getAsLong();
        }
        throw new AssertionError("no user 1");
    }

    /** The methods screen with the server's methods loaded (4 local + 5 from the stand-in). */
    private static BankActivity methods() throws InterruptedException {
        BankActivity bank = Robolectric.buildActivity(BankActivity.class).setup().get();
        // Nine rows and a stopped refresh mean the server's methods have been added after the
        // local ones.
        waitFor(() -> bank.adapter.getItemCount() == 9 && !bank.swipeRefresh.isRefreshing());
        return bank;
    }

    /**
     * Selects the row, presses add and builds the form from the started intent; the row must be a
     * server method, since a local one leaves nothing to start.
     */
    private static TarikTunaiActivity form(BankActivity bank, int position) {
        row(bank.recyclerView, position).performClick();
        bank.addButton.performClick();
        return Robolectric.buildActivity(TarikTunaiActivity.class, nextStarted()).setup().get();
    }

    /**
     * Sends the withdrawal; the confirm button is enabled again once the answer has been handled,
     * so the receipt and the balance can be read right after.
     */
    private static ProsesTari confirm(TarikTunaiActivity form, String nomor, String nominal) throws InterruptedException {
        form.destinationInput.setText(nomor);
        form.nominalInput.setText(nominal);
        form.confirmButton.performClick();
        ProsesTari proses = Robolectric.buildActivity(ProsesTari.class, nextStarted()).setup().get();
        proses.confirmButton.performClick();
        waitFor(() -> proses.confirmButton.isEnabled());
        return proses;
    }

    @Test
    public void withdrawalFromAServerMethodShowsTheReceiptAndChargesTheBalance() throws Exception {
        BankActivity bank = methods();
        row(bank.recyclerView, 5).performClick();
        assertEquals("Dipilih: OVO", ShadowToast.getTextOfLatestToast());
        TarikTunaiActivity form = form(bank, 5);
        assertEquals("Produk: OVO", form.productLabel.getText().toString());
        form.destinationInput.setText("081234567890");
        // The second preset sets the nominal to 100000, as the summary shows.
        form.option2Button.performClick();
        assertEquals("Produk: OVO\nNominal: Rp 100000", form.summaryText.getText().toString());
        form.confirmButton.performClick();

        // Read before sending, so the drop below is the whole charge.
        long before = saldo();
        ProsesTari proses = Robolectric.buildActivity(ProsesTari.class, nextStarted()).setup().get();
        assertEquals("Nomor Tujuan: 081234567890", proses.destinationText.getText().toString());
        assertEquals("Nominal: Rp 100000", proses.nominalText.getText().toString());
        proses.confirmButton.performClick();
        waitFor(() -> proses.confirmButton.isEnabled());

        // The server charges the nominal plus the method's admin fee: 100,000 + 1,000 = 101,000.
        assertEquals(before - 101_000, saldo());
        // The newest transaction, since the server appends each one to the end of the list.
        JsonObject trx = last(server.data().getAsJsonArray("transaksi"));
        String receipt = proses.statusText.getText().toString();
        assertEquals(View.GONE, proses.progressContainer.getVisibility());
        assertTrue(receipt, receipt.contains("TRANSAKSI SUKSES"));
        assertTrue(receipt, receipt.contains(trx.get("ref_id").getAsString()));
        assertTrue(receipt, receipt.contains("101.000"));
        // The receipt groups digits with dots: %,d groups the remaining balance, for example
        // 1234500 as 1,234,500, and the commas become dots.
        assertTrue(receipt, receipt.contains(String.format("%,d", saldo()).replace(',', '.')));
        assertTrue(receipt, receipt.contains(trx.get("sn").getAsString()));
        assertEquals("081234567890", trx.get("customer_no").getAsString());
    }

    private static JsonObject last(com.google.gson.JsonArray array) {
        return array.get(array.size() - 1).getAsJsonObject();
    }

    @Test
    public void localMethodsStayUnselectableAndTheFormChecksItsFields() throws Exception {
        BankActivity bank = methods();
        row(bank.recyclerView, 0).performClick();
        // The first four rows are local methods; clicking one selects nothing, so add only shows a
        // toast and starts no screen.
        assertNull(bank.selectedMethod);
        bank.addButton.performClick();
        assertEquals("Pilih metode terlebih dahulu", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // Position 4 is the first method from the server.
        TarikTunaiActivity form = form(bank, 4);
        // A four-digit number is refused even with a valid nominal.
        form.destinationInput.setText("0812");
        form.nominalInput.setText("50000");
        form.confirmButton.performClick();
        assertEquals("Masukkan nomor tujuan valid", ShadowToast.getTextOfLatestToast());
        form.destinationInput.setText("081234567890");
        form.nominalInput.setText("");
        form.confirmButton.performClick();
        assertEquals("Masukkan nominal", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts the confirm screen.
        assertNull(nextStarted());
    }

    @Test
    public void aRefusedWithdrawalShowsTheServersMessageAndChargesNothing() throws Exception {
        long before = saldo();
        // 99,000,000 passes the server's 10,000 minimum but is more than the balance, so the
        // withdrawal is refused and nothing is recorded or charged.
        ProsesTari proses = confirm(form(methods(), 4), "081234567890", "99000000");
        assertEquals("\u274c Transaksi gagal!\nSaldo tidak cukup", proses.statusText.getText().toString());
        assertEquals(before, saldo());
    }

    @Test
    public void withoutATokenTheMethodsScreenSendsToPinLogin() {
        // With the token removed, setup alone sends the screen to PIN login and finishes it.
        PrefManager.getInstance(RuntimeEnvironment.getApplication()).editor.remove("token").apply();
        BankActivity bank = Robolectric.buildActivity(BankActivity.class).setup().get();
        assertTrue(bank.isFinishing());
        assertEquals(PinLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
