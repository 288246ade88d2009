/*
 * Drives a data-package purchase end to end through Robolectric. PaketDataActivity loads its
 * product list from the backend, and the brand buttons filter it. A contact pick fills the number
 * and a promo is chosen. Tapping a product row opens a confirm dialog, and confirming starts
 * PulsaProses, whose result is checked against the stored transaction and the account balance.
 * Helpers from PulsaTest and TestBackend do the waiting, picking and lookups. The second test
 * covers refusals: a missing number, a confirm sound that cannot be prepared, and a reload with an
 * expired token.
 */
package com.v38s;

import static com.v38s.PulsaTest.choosePromo;
import static com.v38s.PulsaTest.pickContact;
import static com.v38s.PulsaTest.rupiah;
import static com.v38s.PulsaTest.saldo;
import static com.v38s.TestBackend.signIn;
import static com.v38s.PulsaTest.startProses;
import static com.v38s.PulsaTest.tapProduct;
import static com.v38s.PulsaTest.text;
import static com.v38s.PulsaTest.transaction;
import static com.v38s.PulsaTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.v38s.models.ProdukData;
import com.v38s.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Job P2: a data package bought from PaketDataActivity through PulsaProses on the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class PaketDataTest {

    @Before
    public void setUp() {
        // Cleared so the next PrefManager.getInstance call builds a fresh instance on this test's
        // application instead of reusing one from an earlier test.
        PrefManager.instance = null;
        TestBackend.playableSounds();
    }

    @Test
    public void buysDataPackageWithPromoFromTheScreens() throws Exception {
        TestBackend.start();
        signIn("budi@example.com");
        // Read before buying, so the last assertion can compare against this value minus the
        // dialog total.
        long before = saldo("budi@example.com");
        PaketDataActivity paket = Robolectric.buildActivity(PaketDataActivity.class).setup().get();

        // get_data.php fills the list on start; each operator button shows its brand, cheapest first.
        waitFor(() -> paket.allProducts.size() == 7 && !paket.swipeRefresh.isRefreshing());
        // Each brand button must yield at least one product, and every shown product's brand must
        // equal the button label in upper case. The clicks run in sequence, so filteredProducts
        // afterwards holds the last button's list.
        for (int id : new int[]{R.id.btn3, R.id.btnTelkomsel, R.id.btnXL, R.id.btnAxis, R.id.btnIndosat, R.id.btnSmartfren}) {
            Button brand = paket.findViewById(id);
            brand.performClick();
            assertTrue(text(brand), paket.filteredProducts.size() > 0);
            for (ProdukData p : paket.filteredProducts) assertEquals(text(brand).toUpperCase(), p.getBrand());
        }
        assertEquals("XLD5", paket.filteredProducts.get(0).getKode());

        // The contact icon of the number field picks a contact; +62 becomes 0.
        TextInputLayout phoneLayout = paket.findViewById(R.id.phoneInputLayout);
        // text_input_end_icon is the Material library's id for a TextInputLayout end icon;
        // clicking it starts the contact pick that pickContact then answers.
        phoneLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        pickContact(paket, "+62 857-1111-2222");
        // Worked example: "+62 857-1111-2222" becomes "085711112222". The +62 prefix is replaced
        // by 0, and the spaces and dashes are dropped.
        assertEquals("085711112222", text(paket.phoneInput));

        // The buy button is clicked first; choosePromo then completes the promo choice, and the
        // chosen code must land in promoInput.
        paket.buyButton.performClick();
        choosePromo(paket, "DATA5K");
        assertEquals("DATA5K", text(paket.promoInput));

        tapProduct(paket.recyclerView, paket.filteredProducts, "XLD5");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog shows DATA5K's 5,000 discount and a 30,000 total. That same 30,000 is what
        // leaves the balance at the end.
        assertEquals("Diskon: Rp " + rupiah(5000), text(confirm.findViewById(R.id.textViewDiskon)));
        assertEquals("Total: Rp " + rupiah(30000), text(confirm.findViewById(R.id.textViewTotal)));
        confirm.findViewById(R.id.buttonKonfirmasi).performClick();

        // Confirming only records a started intent; the test reads that intent and launches
        // PulsaProses itself through startProses.
        Intent next = shadowOf(paket).getNextStartedActivity();
        assertEquals("data", next.getStringExtra("kategori"));
        PulsaProses proses = startProses(next);
        assertEquals("Status: success", text(proses.binding.status));
        assertEquals("Produk: XLD5", text(proses.binding.product));
        // The Ref ID line with its "Ref ID: " prefix cut off is the key used to find the stored
        // transaction.
        JsonObject trx = transaction(text(proses.binding.refid).substring("Ref ID: ".length()));
        assertEquals("data", trx.get("kategori").getAsString());
        assertEquals("DATA5K", trx.get("kode_promo").getAsString());
        assertEquals(5000, trx.get("diskon").getAsLong());
        // The backend debited exactly the discounted total the dialog showed.
        assertEquals(before - 30000, saldo("budi@example.com"));
    }

    @Test
    public void emptyNumberAndRejectedListAreReported() throws Exception {
        TestBackend.start();
        signIn("budi@example.com");
        PaketDataActivity paket = Robolectric.buildActivity(PaketDataActivity.class).setup().get();
        waitFor(() -> paket.allProducts.size() == 7 && !paket.swipeRefresh.isRefreshing());
        // With no number entered, tapping a product answers with a toast and opens no dialog at
        // all.
        tapProduct(paket.recyclerView, paket.filteredProducts, "AXISD2");
        assertEquals("Masukkan nomor tujuan!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // A confirm sound that cannot be prepared does not stop the purchase.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        // From here on, MediaPlayer cannot prepare any source for the rest of this test.
        paket.phoneInput.setText("081234567890");
        tapProduct(paket.recyclerView, paket.filteredProducts, "AXISD2");
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonKonfirmasi).performClick();
        assertEquals(PulsaProses.class.getName(), shadowOf(paket).getNextStartedActivity().getComponent().getClassName());

        // A reload with a session the backend no longer knows shows its message and stops the spinner.
        paket.token = "expired";
        paket.checkButton.performClick();
        // The spinner is already on right after the click, before any response has arrived.
        assertTrue(paket.swipeRefresh.isRefreshing());
        waitFor(() -> !paket.swipeRefresh.isRefreshing());
        assertEquals("Token tidak valid", ShadowToast.getTextOfLatestToast());
        // The rejection is reported without closing the screen.
        assertFalse(paket.isFinishing());
    }
}
