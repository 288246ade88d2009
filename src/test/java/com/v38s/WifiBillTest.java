/*
 * Follows an internet bill on MyRepActivity against the local test backend. A product row is
 * opened from the INTERNET menu entry, the bill check fills invoiceTotal and the result panel, and
 * paying ends in a dialog or a toast. Balances are read from the server's user list before and
 * after paying. The last test builds MyRepProses alone from hand-made extras, without the list
 * screen.
 */
package com.v38s;

import static com.v38s.GameTopUpTest.clickRow;
import static com.v38s.GameTopUpTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.v38s.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** P7: internet bill from the product list through the bill check to the payment dialog. */
@RunWith(RobolectricTestRunner.class)
public class WifiBillTest {
    /**
     * The server from setUp, whose live data saldo() reads.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Clears the cached PrefManager so this test's application gets its own.
        PrefManager.instance = null;
        // The success sound plays as on a device.
        TestBackend.playableSounds();
        backend = TestBackend.start();
        TestBackend.signIn("budi@example.com");
    }

    @Test
    public void checksAndPaysABill() throws Exception {
        MyRepActivity screen = openProduct(0);
        assertEquals("MyRepublic", screen.productNameText.getText().toString());
        assertEquals(View.VISIBLE, screen.detailLayout.getVisibility());

        // The bill check needs the number, the name and the PIN.
        screen.submitButton.performClick();
        // The check is refused on the click itself, so the toast is read without waiting.
        assertEquals("Isi nomor pelanggan, nama customer, dan PIN", ShadowToast.getTextOfLatestToast());

        fill(screen, "MR1001", "123456");
        screen.submitButton.performClick();
        waitFor(() -> screen.invoiceTotal > 0);
        // The total is the bill plus the product's admin fee as the server adds them up, shown
        // with comma grouping.
        assertEquals(152500, screen.invoiceTotal);
        assertEquals("Total: Rp 152,500", screen.totalText.getText().toString());
        assertEquals(View.VISIBLE, screen.resultLayout.getVisibility());

        // Read before paying, so the difference below is exactly what the payment charged.
        long before = saldo();
        screen.payButton.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Pembayaran Berhasil", shadowOf(dialog).getTitle().toString());
        String message = shadowOf(dialog).getMessage().toString();
        // The success message carries a serial number line and ends with the ref the screen used
        // for its bill check, which the server echoes back on payment.
        assertTrue(message, message.contains("\nSN: ") && message.endsWith("\nRef: " + screen.refId));
        // No promo is sent with a bill payment, so the whole total leaves the balance.
        assertEquals(before - 152500, saldo());

        // OK clears the form for the next bill.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the OK click posted to the main thread before the form is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", screen.customerNumberInput.getText().toString());
        // The ref is cleared so the next bill check does not reuse the one already paid, which the
        // server would refuse.
        assertEquals("", screen.refId);
        assertEquals(View.GONE, screen.resultLayout.getVisibility());
    }

    @Test
    public void refusalsLetTheUserTryAgain() throws Exception {
        // An unknown customer number.
        MyRepActivity screen = openProduct(0);
        // This number has no bill on the server, so the check is refused and the submit button
        // must come back for another try.
        fill(screen, "MR9999", "123456");
        screen.submitButton.performClick();
        waitFor(() -> "Nomor pelanggan tidak ditemukan".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.submitButton.isEnabled());

        // A wrong PIN refuses the payment and leaves the form ready for another try.
        fill(screen, "MR1002", "654321");
        screen.submitButton.performClick();
        waitFor(() -> screen.invoiceTotal > 0);
        screen.payButton.performClick();
        waitFor(() -> "Pembayaran gagal: PIN salah".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.pinInput.isEnabled() && screen.payButton.isEnabled());
        assertEquals(View.GONE, screen.loadingLayout.getVisibility());
    }

    @Test
    public void aPendingPaymentShowsThePendingDialog() throws Exception {
        // The server answers pending when the product's record sets pending_polls above zero,
        // which the pending dialog title shows.
        MyRepActivity screen = openProduct(1);
        fill(screen, "IH2001", "123456");
        screen.submitButton.performClick();
        waitFor(() -> screen.invoiceTotal > 0);
        screen.payButton.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Pembayaran Pending", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void theConfirmScreenShowsItsExtrasAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyRepProses.class)
                .putExtra("produk_kode", "MYREP").putExtra("produk_nama", "MyRepublic").putExtra("admin", 2500)
                .putExtra("no_pelanggan", "MR1001").putExtra("kode_promo", "");
        MyRepProses proses = Robolectric.buildActivity(MyRepProses.class, intent).setup().get();
        // An empty promo code is shown as a dash.
        assertTrue(proses.priceText.getText().toString().contains("Kode Promo: -\nProduk: MyRepublic"));
        proses.payButton.performClick();
        // The toast and the finishing state are checked right after the click, with no wait.
        assertEquals("Pembayaran berhasil! Saldo terpotong.", ShadowToast.getTextOfLatestToast());
        assertTrue(proses.isFinishing());
    }

    private static MyRepActivity openProduct(int row) throws InterruptedException {
        MyRepActivity screen = TestBackend.openFromMenu("INTERNET", MyRepActivity.class).setup().get();
        // Rows exist only once both products have arrived and the refresh spinner has stopped;
        // clicking earlier could find no row.
        waitFor(() -> screen.productList.size() == 2 && !screen.swipeRefresh.isRefreshing());
        clickRow(screen.recyclerView, row);
        return screen;
    }

    private static void fill(MyRepActivity screen, String number, String pin) {
        screen.customerNumberInput.setText(number);
        screen.customerNameInput.setText("Budi Santoso");
        screen.pinInput.setText(pin);
    }

    /**
     * The signed-in account's balance on the server; -1 if there is no such account, which makes
     * the balance checks fail.
     */
    private long saldo() {
        for (JsonElement u : backend.data().getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if ("budi@example.com".equals(user.get("email").getAsString())) return user.get("saldo").getAsLong();
        }
        return -1;
    }
}
