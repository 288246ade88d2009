/*
 * Drives the e-money purchase screens under Robolectric against TestBackend. EmoneyActivity loads
 * products, takes a number, a provider filter and a promo, and its buy button opens a confirm
 * dialog whose confirm starts EmoneyProses. EmoneyProses sends the purchase and shows the result.
 * Each test signs in or builds the intent itself, then alternates clicks with waitFor so network
 * answers reach the main looper before asserting. Backend data is read back through user() and the
 * transaksi array to prove saldo and poll counters really changed.
 */
package com.v38s;

import static com.v38s.TestBackend.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.v38s.utils.PrefManager;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** P5: e-money top-up from the product list through EmoneyProses on the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class EmoneyJobTest {

    @Before
    public void setUp() {
        // Cleared so each test starts without the PrefManager, and the token, left by the previous
        // test.
        PrefManager.instance = null;
        TestBackend.start();
        // The confirm button and the result play sounds; the shadow player needs to know them.
        TestBackend.playableSounds();
    }

    /**
     * Polls every 50 ms for up to 10 seconds. It idles the main looper before the first check and
     * after each sleep, so callbacks posted by network threads get to run. If the deadline passes
     * with the condition still false, the assertion fails with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A RecyclerView makes no view holders until it is measured and laid out, so it gets a
        // fixed 1080x1920 frame first. Rows outside that frame come back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String text(View root, String idName) {
        // The id is resolved from its name at run time, so a name with no matching id leaves no
        // view and the cast call fails.
        int id = root.getResources().getIdentifier(idName, "id", "com.v38s");
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static JsonObject user(String email) {
        // Scans the backend's users array on every call, so a later lookup sees the current saldo.
        // Returns null when no user has that email.
        for (JsonElement e : TestBackend.start().data().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("email").getAsString().equals(email)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Taps "buy" on row 0 and returns the confirm dialog it opens. */
    private static Dialog buyFirstRow(EmoneyActivity list) {
        row(list.productList, 0).itemView.findViewById(R.id.btn_buy).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the dialog and opens the EmoneyProses screen it starts. */
    private static EmoneyProses confirm(EmoneyActivity list, Dialog dialog) {
        dialog.findViewById(R.id.buttonKonfirmasi).performClick();
        // Pops the intent the confirm click started and feeds it unchanged to EmoneyProses, so its
        // extras arrive as on a device.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(EmoneyProses.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(EmoneyProses.class, next).setup().get();
    }

    @Test
    public void ovoBoughtWithPromoForAPickedContactGoesPendingSettlesAndCountsDownToHistory() throws Exception {
        signIn("budi@example.com");
        long saldoBefore = user("budi@example.com").get("saldo").getAsLong();
        EmoneyActivity list = Robolectric.buildActivity(EmoneyActivity.class).setup().get();
        // Products load asynchronously; all 8 must be present before filtering and row lookups.
        waitFor(() -> list.allProducts.size() == 8);

        // Contact pick: the number comes back normalised to a leading 0 and the list reloads.
        list.numberLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        // The end icon must open a picker over phone numbers. Its intent is the key under which
        // the result is delivered below.
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.getData());
        RoboCursor contact = new RoboCursor();
        // data1 is the Phone.NUMBER column. The cursor is bound to the picked URI so the resolver
        // query returns this one row.
        contact.setColumnNames(Collections.singletonList("data1"));
        contact.setResults(new Object[][] {{"+62 812-3456-7890"}});
        android.net.Uri picked = android.net.Uri.parse("content://com.android.contacts/data/7");
        shadowOf(list.getContentResolver()).setCursor(picked, contact);
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Normalisation example: "+62 812-3456-7890" loses its spaces and dashes, and +62 becomes
        // 0, giving "081234567890".
        assertEquals("081234567890", list.numberField.getText().toString());

        // Provider filter: the OVO button leaves the OVO product only.
        list.findViewById(R.id.btn_0).performClick();
        // The OVO button narrows filteredProducts to one entry, so row 0 below is that product.
        assertEquals(1, list.filteredProducts.size());
        View ovoRow = row(list.productList, 0).itemView;
        assertEquals("OVO 20.000", text(ovoRow, "product_name"));
        assertEquals("OVO20", text(ovoRow, "product_code"));

        // Promo: picked on PromoActivity, handed back to the e-money screen.
        list.findViewById(R.id.SubmitButton).performClick();
        Intent promoIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        PromoActivity promo = Robolectric.buildActivity(PromoActivity.class, promoIntent).setup().get();
        waitFor(() -> !promo.promos.isEmpty());
        // If EMONEY1K is missing this stays -1, and the row lookup below then fails.
        int emoneyPromo = -1;
        for (int i = 0; i < promo.promos.size(); i++) {
            if (((com.v38s.models.Promo) promo.promos.get(i)).getCode().equals("EMONEY1K")) emoneyPromo = i;
        }
        row(promo.promoList, emoneyPromo).itemView.performClick();
        // Hands PromoActivity's own result code and data back as the answer to promoIntent, as the
        // system does when it finishes.
        shadowOf(list).receiveResult(promoIntent, shadowOf(promo).getResultCode(), shadowOf(promo).getResultIntent());
        assertEquals("EMONEY1K", list.promoField.getText().toString());

        // Buy -> confirm dialog with the discounted total -> EmoneyProses.
        Dialog dialog = buyFirstRow(list);
        // The dialog already shows the discounted total, and the saldo must later drop by exactly
        // this 20,000.
        assertEquals("Total: Rp 20,000", ((TextView) dialog.findViewById(R.id.textViewTotal)).getText().toString());
        EmoneyProses proses = confirm(list, dialog);
        NotificationManager notifications = proses.getSystemService(NotificationManager.class);

        // OVO20 answers pending; the status poll settles it with a serial number.
        View screen = proses.findViewById(android.R.id.content);
        // OVO20 is first answered pending, so success only appears after EmoneyProses has polled
        // the status.
        waitFor(() -> text(screen, "emoney_status_text").equals("Status: success"));
        String refId = text(screen, "emoney_ref_id_text").substring("Ref ID: ".length());
        // Finds the backend transaction by the ref id shown on screen. A value of 0 proves the
        // pending polls were used up; -1 means no such ref id.
        int pollsLeft = -1;
        for (JsonElement e : TestBackend.start().data().getAsJsonArray("transaksi")) {
            if (e.getAsJsonObject().get("ref_id").getAsString().equals(refId)) pollsLeft = e.getAsJsonObject().get("pending_polls").getAsInt();
        }
        assertEquals("the pending purchase was polled", 0, pollsLeft);
        // Longer than the bare "SN: " label means a serial number was filled in.
        assertTrue(text(screen, "emoney_sn_text").length() > "SN: ".length());
        assertEquals("Nomor: 081234567890", text(screen, "emoney_number_text"));
        assertEquals("Diskon: 1.000 (EMONEY1K)", text(screen, "emoney_discount_text"));
        assertEquals(saldoBefore - 20_000, user("budi@example.com").get("saldo").getAsLong());
        assertEquals("Transaksi Berhasil!", shadowOf(shadowOf(notifications).getNotification(2)).getContentTitle());
        assertEquals(null, shadowOf(notifications).getNotification(1));
        assertSoundStarted(proses);

        // The countdown ends on the history screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(RiwayatActivity.class.getName(), shadowOf(proses).getNextStartedActivity().getComponent().getClassName());
        assertTrue(proses.isFinishing());
    }

    private static void assertSoundStarted(EmoneyProses proses) {
        // Either state proves start() was called, since a short clip may already have finished.
        ShadowMediaPlayer.State state = shadowOf(proses.mediaPlayer).getState();
        assertTrue(state.toString(), state == ShadowMediaPlayer.State.STARTED || state == ShadowMediaPlayer.State.PLAYBACK_COMPLETED);
    }

    private static EmoneyProses openProses(String kode, String nomor) {
        // Opens EmoneyProses directly, skipping the list. harga and diskon go in as doubles, and
        // kode or nomor can be left empty or null to reach the guards.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmoneyProses.class).putExtra("produk_kode", kode)
                .putExtra("nomor", nomor).putExtra("kategori", "E-MONEY").putExtra("harga", 21000.0).putExtra("diskon", 0.0);
        return Robolectric.buildActivity(EmoneyProses.class, intent).setup().get();
    }

    @Test
    public void listNeedsAValidTokenAndBuyNeedsATargetNumber() throws Exception {
        // No sign-in, so no token is stored and the screen finishes at once, with no request.
        EmoneyActivity noToken = Robolectric.buildActivity(EmoneyActivity.class).setup().get();
        assertTrue(noToken.isFinishing());
        assertEquals("Token tidak tersedia!", ShadowToast.getTextOfLatestToast());

        // The refusal of a stored but unknown token only comes with the server's answer, hence the
        // waitFor.
        PrefManager.getInstance(RuntimeEnvironment.getApplication()).editor.putString("token", "expired").apply();
        Robolectric.buildActivity(EmoneyActivity.class).setup();
        waitFor(() -> "Token tidak valid".equals(ShadowToast.getTextOfLatestToast()));

        signIn("budi@example.com");
        EmoneyActivity list = Robolectric.buildActivity(EmoneyActivity.class).setup().get();
        waitFor(() -> list.allProducts.size() == 8);
        // The number field is still empty, so buy must stop at the toast.
        row(list.productList, 0).itemView.findViewById(R.id.btn_buy).performClick();
        assertEquals("Masukkan nomor tujuan!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void prosesClosesWithoutProductOrNumber() throws Exception {
        signIn("budi@example.com");
        EmoneyProses noProduct = openProses("", "081234567890");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(noProduct.isFinishing());
        assertEquals("Produk tidak ditemukan!", ShadowToast.getTextOfLatestToast());
        EmoneyProses noNumber = openProses("DANA20", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(noNumber.isFinishing());
        assertEquals("Nomor tujuan tidak valid!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedPurchaseShowsRedNotifiesAndCountsDownBackToEmoney() throws Exception {
        // joko's saldo is too low for DANA20, so the backend refuses it and the saldo stays at
        // 5,000.
        signIn("joko@example.com");
        EmoneyProses proses = openProses("DANA20", "081234567890");
        View screen = proses.findViewById(android.R.id.content);
        waitFor(() -> text(screen, "emoney_status_text").equals("Status: failed"));
        assertEquals("Saldo tidak cukup", text(screen, "emoney_message_text"));
        assertEquals(android.graphics.Color.RED, ((TextView) screen.findViewById(R.id.emoney_status_text)).getCurrentTextColor());
        assertEquals(5_000, user("joko@example.com").get("saldo").getAsLong());
        NotificationManager notifications = proses.getSystemService(NotificationManager.class);
        assertEquals("Transaksi Anda gagal: Saldo tidak cukup", shadowOf(shadowOf(notifications).getNotification(3)).getContentText());
        assertEquals(null, shadowOf(notifications).getNotification(1));
        assertSoundStarted(proses);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // After a failure the countdown returns to EmoneyActivity, not the history screen.
        assertEquals(EmoneyActivity.class.getName(), shadowOf(proses).getNextStartedActivity().getComponent().getClassName());
        assertTrue(proses.isFinishing());
    }

    @Test
    public void unreachableServerOffersARetryThatSendsThePurchaseAgain() throws Exception {
        signIn("budi@example.com");
        int deadPort;
        // Port 0 takes a free port, and closing the socket leaves it with nothing listening, so
        // connections are refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        System.setProperty("v38s.backend", "http://127.0.0.1:" + deadPort + "/");
        EmoneyProses proses;
        try {
            proses = openProses("DANA20", "081234567890");
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
        } finally {
            // Runs in finally so the retry reaches a live backend even if the wait failed.
            TestBackend.start();
        }
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        // The ongoing notification stays while the purchase has no answer.
        android.app.Notification ongoing = shadowOf(proses.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("Transaksi sedang diproses", shadowOf(ongoing).getContentTitle());
        assertTrue((ongoing.flags & android.app.Notification.FLAG_ONGOING_EVENT) != 0);
        assertTrue(!proses.isSubmitting);
        // The positive button sends the same purchase again, which now settles as success.
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        View screen = proses.findViewById(android.R.id.content);
        waitFor(() -> text(screen, "emoney_status_text").equals("Status: success"));
        assertEquals("Produk: DANA20", text(screen, "emoney_product_text"));
    }
}
