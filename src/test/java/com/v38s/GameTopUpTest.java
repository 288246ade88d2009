/*
 * Exercises the game top-up flow with budi signed in against TestBackend. GameActivity filters
 * products by chip, takes a promo from PromoActivity, and opens a confirm dialog whose confirm
 * starts GameProses, which sends the purchase and polls until it settles. Other tests start
 * GameProses directly with chosen extras to reach its refusal and connection-error texts. Backend
 * data is edited in place where a case needs it, and saldo is read back to check the charge.
 */
package com.v38s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonObject;
import com.v38s.models.ProdukGame;
import com.v38s.utils.PrefManager;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** P6: game top-up from the game list through the promo picker and confirm dialog to GameProses. */
@RunWith(RobolectricTestRunner.class)
public class GameTopUpTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        PrefManager.instance = null;
        // The confirm sound plays as on a device.
        TestBackend.playableSounds();
        backend = TestBackend.start();
        // Every test is signed in; startProses relies on this because it skips the list screen.
        TestBackend.signIn("budi@example.com");
    }

    @Test
    public void buysAGameWithAPromoAndWatchesItSettle() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Four products arrive asynchronously, and the Mobile Legends chip keeps two of them.
        waitFor(() -> game.gameItems.size() == 4);

        // The chip filter keeps one game's products.
        ChipGroup chips = game.findViewById(R.id.chipFilter);
        chips.check(R.id.chipMobileLegends);
        assertEquals(2, game.gameItems.size());

        // The promo button opens PromoActivity; the promo picked there comes back to the game screen.
        game.findViewById(R.id.SubmitButton).performClick();
        Intent promoIntent = shadowOf(game).getNextStartedActivityForResult().intent;
        PromoActivity promo = Robolectric.buildActivity(PromoActivity.class, promoIntent).setup().get();
        waitFor(() -> promo.promos.size() > 0);
        // codeIndex gives the GAME2K row, or -1 if it is absent, which makes clickRow fail.
        clickRow(promo.promoList, codeIndex(promo, "GAME2K"));
        shadowOf(game).receiveResult(promoIntent, shadowOf(promo).getResultCode(), shadowOf(promo).getResultIntent());
        assertEquals("GAME2K", game.promoInput.getText().toString());

        // A row needs the user id first.
        clickRow(game.gameList, 1);
        assertEquals("Masukkan username!", ShadowToast.getTextOfLatestToast());
        game.usernameField.setText("budigamer");
        clickRow(game.gameList, 1);
        ProdukGame picked = (ProdukGame) game.gameItems.get(1);
        assertEquals("ML172", picked.getKode());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // This total after GAME2K is exactly what the saldo check below expects to leave the
        // account.
        assertEquals("Total: Rp 45,000", ((TextView) dialog.findViewById(R.id.textViewTotal)).getText().toString());
        dialog.findViewById(R.id.buttonKonfirmasi).performClick();

        Intent proses = shadowOf(game).getNextStartedActivity();
        assertEquals(GameProses.class.getName(), proses.getComponent().getClassName());
        // Read before GameProses is built, so the difference includes the charge its request
        // makes.
        long before = saldo();
        GameProses gp = Robolectric.buildActivity(GameProses.class, proses).setup().get();
        // ML172 is taken as pending and settles at the first status poll.
        waitFor(() -> !gp.isProcessing && !gp.isPolling);
        assertEquals("✅ Transaksi sukses", gp.statusText.getText().toString());
        assertTrue(gp.infoText.getText().toString().contains("Ref ID: " + gp.refId));
        // No "SN: -" means the settled status delivered a serial number.
        assertFalse(gp.infoText.getText().toString().contains("SN: -"));
        assertFalse(gp.isPolling);
        assertEquals(before - 45000, saldo());

        gp.historyButton.performClick();
        assertEquals(RiwayatActivity.class.getName(), shadowOf(gp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedPurchasesShowTheirReason() {
        // An unknown promo code is refused before money moves.
        GameProses gp = startProses("FF140", "12345678", "NOPE");
        waitFor(() -> !gp.isProcessing);
        assertEquals("❌ Gagal: Kode promo tidak berlaku", gp.statusText.getText().toString());
        assertEquals(android.view.View.VISIBLE, gp.backButton.getVisibility());
        // The toolbar's back arrow closes the screen without opening another.
        ((Toolbar) gp.findViewById(R.id.toolbar)).getChildAt(0).performClick();
        assertTrue(gp.isFinishing());
        assertNull(shadowOf(gp).getNextStartedActivity());

        // A product out of order stops at the "gangguan" message.
        setGangguan("PUBG60", true);
        // The flag is set just before and cleared once the answer is in, before the assertions.
        GameProses broken = startProses("PUBG60", "12345678", "");
        waitFor(() -> !broken.isProcessing);
        setGangguan("PUBG60", false);
        assertEquals("❌ Maaf, transaksi gagal. Produk sedang gangguan.", broken.statusText.getText().toString());
        broken.backButton.performClick();
        assertEquals(GameActivity.class.getName(), shadowOf(broken).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnreachableServerIsReported() {
        String base = System.getProperty("v38s.backend");
        // Nothing listens on port 1, so the connection is refused; the previous base URL is
        // restored in finally.
        System.setProperty("v38s.backend", "http://127.0.0.1:1/");
        try {
            GameProses gp = startProses("FF140", "12345678", "");
            waitFor(() -> !gp.isProcessing);
            assertEquals("❌ Gagal terhubung ke server. Periksa koneksi internet.", gp.statusText.getText().toString());
        } finally {
            System.setProperty("v38s.backend", base);
        }
    }

    private GameProses startProses(String kode, String nohp, String promo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameProses.class)
                .putExtra("produk_kode", kode).putExtra("kategori", "games").putExtra("nohp", nohp).putExtra("kode_promo", promo);
        return Robolectric.buildActivity(GameProses.class, intent).setup().get();
    }

    private void setGangguan(String kode, boolean gangguan) {
        // Edits the backend's product entries in place, so the next request sees the change at
        // once.
        backend.data().getAsJsonArray("produk").forEach(p -> {
            if (kode.equals(p.getAsJsonObject().get("kode").getAsString())) p.getAsJsonObject().addProperty("gangguan", gangguan);
        });
    }

    private long saldo() {
        // Returns -1 when budi is absent, which makes the saldo difference check fail.
        for (com.google.gson.JsonElement u : backend.data().getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if ("budi@example.com".equals(user.get("email").getAsString())) return user.get("saldo").getAsLong();
        }
        return -1;
    }

    private static int codeIndex(PromoActivity promo, String code) {
        for (int i = 0; i < promo.promos.size(); i++) {
            if (code.equals(((com.v38s.models.Promo) promo.promos.get(i)).getCode())) return i;
        }
        return -1;
    }

    static void clickRow(RecyclerView list, int position) {
        // Specs of 0 are UNSPECIFIED, and a 10,000 px tall layout gives every row here a holder.
        // Idling after the click lets posted work finish before the caller asserts.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) {
        // Fails with AssertionError after 10 seconds. It idles once more after the condition
        // holds, so work posted meanwhile also runs.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
