/*
 * Tests TransferActivity against the BackendServer as user 1, with the server's full record saved,
 * opening the screen through the dashboard menu. A lookup by WhatsApp number shows a summary card.
 * A preset amount and the send button then move the money, which is checked on both users'
 * balances and on the transaction rows that share the receipt's ID. The static waitFor here idles
 * before each check and fails after 10 s of wall time; TopUpActivityTest imports it.
 */
package com.v38s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import backend.BackendServer;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.v38s.models.User;
import com.v38s.utils.PrefManager;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** M1: a transfer to a user found by WhatsApp number (api_trf.php lookup, then send). */
@RunWith(RobolectricTestRunner.class)
public class TransferActivityTest {
    private BackendServer backend;
    private TransferActivity screen;

    @Before
    public void signInAsBudi() throws Exception {
        PrefManager.instance = null;
        backend = TestBackend.start();
        PrefManager prefs = PrefManager.getInstance(RuntimeEnvironment.getApplication());
        // The token from login goes straight into preferences, alongside the flag and the record
        // below.
        prefs.editor.putString("token", TestBackend.login("budi@example.com", "rahasia123")).apply();
        prefs.setLoggedIn(true);
        // The saved user is the server's own record of user 1, the sender whose name and balance
        // the summary shows.
        prefs.saveUser(new Gson().fromJson(user(1), User.class));
        screen = TestBackend.openFromMenu("VASHPAYVIRTUAL", TransferActivity.class).setup().get();
    }

    @Test
    public void looksUpRinaAndSendsHerTheChosenAmount() {
        double budiBefore = user(1).get("saldo").getAsDouble();
        double rinaBefore = user(5).get("saldo").getAsDouble();
        // The summary card stays hidden until a lookup succeeds.
        assertEquals(View.GONE, screen.summaryCard.getVisibility());

        // The test expects this number to resolve to user 5, whose balance is checked afterwards.
        screen.recipientInput.setText("6281200000005");
        screen.confirmButton.performClick();
        waitFor(() -> screen.summaryCard.getVisibility() == View.VISIBLE);
        assertEquals("Rina Kusuma", screen.recipientLabel.getText().toString());
        assertEquals("Pengirim: Budi Santoso", screen.amountLabel.getText().toString());
        // budiBefore is a double, so the expected text uses Java's double form, for example "Saldo
        // Anda: 500000.0".
        assertEquals("Saldo Anda: " + budiBefore, screen.feeLabel.getText().toString());

        // The preset fills "100000". clearButton is the button that sends the transfer, as the
        // receipt that follows shows.
        screen.findViewById(R.id.btnAmount100000).performClick();
        assertEquals("100000", screen.amountInput.getText().toString());
        screen.clearButton.performClick();
        waitFor(() -> screen.totalLabel.getText().toString().startsWith("Transfer berhasil!"));

        String receipt = screen.totalLabel.getText().toString();
        // The receipt shows the amount as a double, "100000.0".
        assertTrue(receipt, receipt.contains("Pengirim: Budi Santoso\nPenerima: Rina Kusuma\nJumlah: 100000.0"));
        assertEquals(budiBefore - 100000, user(1).get("saldo").getAsDouble(), 0.001);
        assertEquals(rinaBefore + 100000, user(5).get("saldo").getAsDouble(), 0.001);
        // Takes the text between the fixed prefix and the next newline. For "Transfer
        // berhasil!\nID: X\nPengirim: …" it yields X.
        String id = receipt.substring("Transfer berhasil!\nID: ".length(), receipt.indexOf('\n', "Transfer berhasil!\nID: ".length()));
        // Sums user_id over every transaction row with that ref_id. One row for user 1 and one for
        // user 5 give 1 + 5 = 6.
        int sides = 0;
        for (JsonElement e : backend.data().getAsJsonArray("transaksi")) {
            if (e.getAsJsonObject().get("ref_id").getAsString().equals(id)) sides += e.getAsJsonObject().get("user_id").getAsInt();
        }
        assertEquals(1 + 5, sides);
    }

    @Test
    public void aShortOrUnknownNumberAnEmptyAmountAndAShortBalanceAnswerAsTheCodeSays() {
        // Too short to pass the local check, so the toast comes at once, with no wait.
        screen.recipientInput.setText("62812");
        screen.confirmButton.performClick();
        assertEquals("Nomor WA harus diawali 62 dan valid", ShadowToast.getTextOfLatestToast());

        // A well-formed number that the server does not know: the refusal comes back as a toast
        // and the card stays hidden.
        screen.recipientInput.setText("6289999999999");
        screen.confirmButton.performClick();
        waitFor(() -> "Nomor WhatsApp penerima tidak terdaftar".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.summaryCard.getVisibility());

        screen.recipientInput.setText("6281200000005");
        screen.confirmButton.performClick();
        waitFor(() -> screen.clearButton.getVisibility() == View.VISIBLE);
        screen.clearButton.performClick();
        // An empty amount is refused locally with a toast.
        assertEquals("Masukkan nominal transfer", ShadowToast.getTextOfLatestToast());

        double budiBefore = user(1).get("saldo").getAsDouble();
        // One above the whole part of the balance. For a balance of 500000.0 the amount is
        // "500001", which the server refuses, leaving the balance unchanged.
        screen.amountInput.setText(String.valueOf((long) budiBefore + 1));
        screen.clearButton.performClick();
        waitFor(() -> screen.totalLabel.getText().length() > 0);
        assertEquals("Error: Saldo tidak cukup", screen.totalLabel.getText().toString());
        assertEquals(budiBefore, user(1).get("saldo").getAsDouble(), 0.001);
    }

    private JsonObject user(int id) {
        for (JsonElement e : backend.data().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("No user " + id);
    }

    /** Runs the main looper until the condition holds, while the network calls answer on their threads. */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, 10 s from the call.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idles before each check, so a callback that is already posted runs first. An
            // InterruptedException becomes an AssertionError, so callers need no throws clause.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("Timed out waiting");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
