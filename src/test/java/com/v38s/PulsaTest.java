/*
 * Robolectric tests for a pulsa purchase. PulsaActivity loads products, filters them by brand,
 * takes a number from the contacts picker and a promo from PromoActivity, and its confirm dialog
 * starts PulsaProses, which sends the purchase to TestBackend and shows the answer. Helpers
 * deliver activity results by hand, tap list rows by product code, and read balances and
 * transactions straight from the backend's data so every charge can be checked. waitFor advances
 * the main looper in simulated time and sleeps in real time, so network threads can answer between
 * steps. Further tests cover pending polling, failures, a network error with retry, and missing
 * input.
 */
package com.v38s;

import static com.v38s.TestBackend.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.v38s.models.ProdukPulsa;
import com.v38s.utils.PrefManager;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job P1: a pulsa purchase from PulsaActivity through PulsaProses on the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class PulsaTest {

    /** The phone's contacts: every query answers one number in the "data1" (Phone.NUMBER) column. */
    public static class Contacts extends ContentProvider {
        /**
         * pickContact sets this before it registers the provider; it is static because Robolectric
         * creates the provider instance itself.
         */
        static String number;

        @Override public boolean onCreate() { return true; }
        /**
         * Projection, selection and arguments are ignored, so any contact URI the screen queries
         * gets one row holding the stored number.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"data1"});
            cursor.addRow(new Object[]{number});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        // Each test gets a fresh PrefManager; the failure test clears it again before it signs in
        // a second user.
        PrefManager.instance = null;
        // The device's media player: every sound plays for half a second.
        TestBackend.playableSounds();
    }

    /**
     * Finds the balance in the backend's users array by email; an unknown email fails the test,
     * with that email as the message.
     */
    static long saldo(String email) {
        for (JsonElement e : TestBackend.start().data().getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (email.equals(user.get("email").getAsString())) return user.get("saldo").getAsLong();
        }
        throw new AssertionError(email);
    }

    /**
     * Returns the first transaction whose ref_id matches the one the screen showed; no match fails
     * the test.
     */
    static JsonObject transaction(String refId) {
        for (JsonElement e : TestBackend.start().data().getAsJsonArray("transaksi")) {
            if (refId.equals(e.getAsJsonObject().get("ref_id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError(refId);
    }

    /** Runs the main looper (a frame at a time) until the condition holds, for at most 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(Duration.ofMillis(20), condition);
    }

    /** Runs the main looper in steps of this much time until the condition holds, for at most 10 s. */
    static void waitFor(Duration step, BooleanSupplier condition) throws InterruptedException {
        // The limit is wall-clock time, not looper time, so no step size can stretch a wait past
        // about 10 s of real running.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling advances the simulated clock by the step and runs everything that is due, so
            // a 1-second step reaches a 5-second poll in five passes.
            shadowOf(Looper.getMainLooper()).idleFor(step);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // The real sleep gives background threads time to finish their HTTP calls and post
            // back before the next check.
            Thread.sleep(50);
        }
    }

    /** Hands the picked contact back to the screen that asked for it. */
    static void pickContact(Activity activity, String number) {
        Contacts.number = number;
        // The provider is registered under the contacts authority, so the content URI handed back
        // below resolves to it.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        // The screen must already have started a pick request; its intent is reused so the result
        // goes to that request.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
    }

    /** Opens PromoActivity as the screen launched it, taps the promo with this code and hands the result back. */
    static void choosePromo(Activity activity, String code) throws Exception {
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PromoActivity.class.getName(), forResult.intent.getComponent().getClassName());
        PromoActivity promo = Robolectric.buildActivity(PromoActivity.class, forResult.intent).setup().get();
        // The wait is for row views, not only data, so the view holders exist before they are
        // tapped.
        waitFor(() -> promo.promoList.getChildCount() > 0);
        for (int i = 0; i < promo.promos.size(); i++) {
            if (code.equals(((com.v38s.models.Promo) promo.promos.get(i)).getCode())) {
                promo.promoList.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        assertTrue(promo.isFinishing());
        // The picker's own result code and intent are forwarded unchanged, so a cancelled pick
        // reaches the caller as cancelled.
        shadowOf(activity).receiveResult(forResult.intent, shadowOf(promo).getResultCode(), shadowOf(promo).getResultIntent());
    }

    /** Taps the row of the product with this code. */
    static void tapProduct(RecyclerView list, java.util.List<?> shown, String kode) throws Exception {
        waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < shown.size(); i++) {
            // Rows may hold ProdukPulsa or ProdukData; any other type fails the cast.
            String k = shown.get(i) instanceof ProdukPulsa ? ((ProdukPulsa) shown.get(i)).getKode()
                    : ((com.v38s.models.ProdukData) shown.get(i)).getKode();
            if (kode.equals(k)) {
                // Only laid-out rows have view holders, so the list scrolls to the row and the
                // looper runs until its holder appears.
                list.scrollToPosition(i);
                int position = i;
                waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError(kode);
    }

    /** PulsaProses as the confirm button starts it, run until the purchase answer shows. */
    static PulsaProses startProses(Intent intent) throws Exception {
        PulsaProses proses = Robolectric.buildActivity(PulsaProses.class, intent).setup().get();
        // The flag must read false once the request has finished; a screen that never clears it
        // fails the wait after 10 s.
        waitFor(() -> !proses.submitted);
        return proses;
    }

    static Intent prosesIntent(String kode, double harga, String nomor) {
        // These are the extras the confirm dialog supplies, with no discount and an empty promo
        // code, so a purchase can start without going through PulsaActivity.
        return new Intent(RuntimeEnvironment.getApplication(), PulsaProses.class).putExtra("produk_kode", kode)
                .putExtra("harga", harga).putExtra("nomor", nomor).putExtra("kategori", "PULSA")
                .putExtra("diskon", 0.0).putExtra("kode_promo", "");
    }

    /** A price as the confirm dialogs group it (the default locale's separator). */
    static String rupiah(double amount) {
        // Example: 8500 becomes "8,500" when the default locale groups with commas; other locales
        // use their own separator.
        return new java.text.DecimalFormat("#,###").format(amount);
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /** Runs the 15-second countdown out and returns the screen it opens. */
    static String countdownTarget(PulsaProses proses) {
        // The countdown text must be showing; a pending purchase schedules no countdown.
        assertTrue(text(proses.binding.countdown).startsWith("Mengalihkan ke "));
        // Sixteen simulated seconds is one more than the 15-second countdown, so the countdown is
        // sure to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(proses.isFinishing());
        return shadowOf(proses).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buysPulsaWithPromoFromTheScreens() throws Exception {
        TestBackend.start();
        signIn("budi@example.com");
        // The balance is read before the purchase so the exact charge can be checked.
        long before = saldo("budi@example.com");
        PulsaActivity pulsa = Robolectric.buildActivity(PulsaActivity.class).setup().get();

        // The products come from gel_pulsa.php; each brand button shows its brand, cheapest first.
        pulsa.pickContactButton.performClick();
        // The test waits until all 8 products are loaded before it filters them.
        waitFor(() -> pulsa.allProducts.size() == 8);
        // Telkomsel is tapped last, so the checks after the loop see its filtered list.
        for (int id : new int[]{R.id.btnAxis, R.id.btnSmartfren, R.id.btnXL, R.id.btnIndosat, R.id.btnTri, R.id.btnTelkomsel}) {
            Button brand = pulsa.findViewById(id);
            brand.performClick();
            assertTrue(text(brand), pulsa.filteredProducts.size() > 0);
            for (ProdukPulsa p : pulsa.filteredProducts) assertEquals(text(brand).toUpperCase(), p.getBrand());
        }
        // Cheapest first puts TSEL5 ahead of TSEL10.
        assertEquals("TSEL5", pulsa.filteredProducts.get(0).getKode());
        assertEquals("TSEL10", pulsa.filteredProducts.get(1).getKode());

        // The contact icon at the end of the number field picks a contact; +62 becomes 0.
        assertEquals(R.drawable.ic_contact, shadowOf(pulsa.phoneInput.getCompoundDrawablesRelative()[2]).getCreatedFromResId());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // A touch one pixel from the right edge lands on the end drawable, the contact icon
        // checked above.
        float x = pulsa.phoneInput.getWidth() - 1;
        long now = SystemClock.uptimeMillis();
        // Only ACTION_UP is sent, so the field must react to the release alone.
        pulsa.phoneInput.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        pickContact(pulsa, "+62 812-3456-7890");
        // The +62 becomes 0 and the spaces and dashes are dropped: "+62 812-3456-7890" turns into
        // "081234567890".
        assertEquals("081234567890", text(pulsa.phoneInput));

        // Checkout opens the promo picker for a result, which choosePromo answers.
        pulsa.checkoutButton.performClick();
        choosePromo(pulsa, "PULSA2K");
        assertEquals("PULSA2K", text(pulsa.promoInput));

        tapProduct(pulsa.productList, pulsa.filteredProducts, "TSEL10");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The failure test passes 10,500 as the price of TSEL10, so the 2,000 PULSA2K discount
        // leaves a total of 8,500.
        assertEquals("Diskon: Rp " + rupiah(2000), text(confirm.findViewById(R.id.text_potongan)));
        assertEquals("Total: Rp " + rupiah(8500), text(confirm.findViewById(R.id.text_total)));
        confirm.findViewById(R.id.button_lanjutkan).performClick();

        Intent next = shadowOf(pulsa).getNextStartedActivity();
        assertEquals(PulsaProses.class.getName(), next.getComponent().getClassName());
        PulsaProses proses = startProses(next);
        assertEquals("Status: success", text(proses.binding.status));
        assertEquals(Color.GREEN, proses.binding.status.getCurrentTextColor());
        assertEquals(R.raw.success, shadowOf(proses.mediaPlayer).getSourceResId());
        assertEquals("Nomor: 081234567890", text(proses.binding.customerno));
        // Stripping the label leaves the ref id, which links the screen to the backend
        // transaction.
        String refId = text(proses.binding.refid).substring("Ref ID: ".length());
        JsonObject trx = transaction(refId);
        assertEquals("TSEL10", trx.get("produk").getAsString());
        assertEquals(2000, trx.get("diskon").getAsLong());
        // Only the discounted total is charged: the starting balance minus 8,500.
        assertEquals(before - 8500, saldo("budi@example.com"));
        assertEquals("SN: " + trx.get("sn").getAsString(), text(proses.binding.sn));

        assertEquals(RiwayatActivity.class.getName(), countdownTarget(proses));
    }

    @Test
    public void pendingPurchaseIsPolledUntilItSettles() throws Exception {
        TestBackend.start();
        signIn("budi@example.com");
        // 25200 is the price passed for TSEL25; whether the purchase is pending depends only on
        // the backend's answer.
        PulsaProses proses = startProses(prosesIntent("TSEL25", 25200, "081234567890"));
        // The purchase answers pending; the first riwayat_detail call still does.
        assertEquals("Status: pending", text(proses.binding.status));
        // No countdown is scheduled while polling, so the screen cannot leave before the purchase
        // settles.
        assertTrue(proses.isPolling);
        assertNull(proses.countdownRunnable);

        // A later poll (every 5 s) finds it settled.
        waitFor(Duration.ofSeconds(1), () -> text(proses.binding.status).equals("Status: success"));
        // The wait above used one-second steps. With the default 20 ms step and 50 ms of sleep per
        // pass, 5 simulated seconds would take about 12.5 real seconds, past the 10 s limit.
        assertEquals(Color.GREEN, proses.binding.status.getCurrentTextColor());
        assertTrue(text(proses.binding.sn).length() > "SN: ".length());
        // substring(8) drops the "Ref ID: " label, which is 8 characters long.
        assertEquals("success", transaction(text(proses.binding.refid).substring(8)).get("status").getAsString());
        assertEquals(RiwayatActivity.class.getName(), countdownTarget(proses));
    }

    @Test
    public void failedPurchasesChargeNothingAndLeadBackToPulsa() throws Exception {
        TestBackend.start();
        signIn("budi@example.com");
        long before = saldo("budi@example.com");
        // The backend answers SMART10 with a failure; the balance checked afterwards shows nothing
        // was charged.
        PulsaProses broken = startProses(prosesIntent("SMART10", 10400, "081234567890"));
        assertEquals("Status: failed", text(broken.binding.status));
        assertEquals(Color.RED, broken.binding.status.getCurrentTextColor());
        assertEquals(R.raw.error, shadowOf(broken.mediaPlayer).getSourceResId());
        assertEquals("Produk sedang gangguan", text(broken.binding.description));
        assertEquals(PulsaActivity.class.getName(), countdownTarget(broken));
        assertEquals(before, saldo("budi@example.com"));

        // Joko holds 5,000: too little for a 10,500 product.
        PrefManager.instance = null;
        // The singleton was reset just before, so this sign-in is stored in a fresh PrefManager.
        signIn("joko@example.com");
        PulsaProses poor = startProses(prosesIntent("TSEL10", 10500, "081234567890"));
        assertEquals("Status: failed", text(poor.binding.status));
        assertEquals("Saldo tidak cukup", text(poor.binding.description));
        // The balance is unchanged: 5,000 before and after.
        assertEquals(5000, saldo("joko@example.com"));
    }

    @Test
    public void networkErrorOffersCobaLagiThatResends() throws Exception {
        TestBackend.start();
        signIn("budi@example.com");
        long before = saldo("budi@example.com");
        int closedPort;
        // Port 0 lets the system pick a free port, and closing the socket at once leaves nothing
        // listening there, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The property points the app at that dead address, so the purchase fails with a network
        // error.
        System.setProperty("v38s.backend", "http://127.0.0.1:" + closedPort + "/");
        PulsaProses proses;
        try {
            proses = startProses(prosesIntent("TSEL5", 5500, "081234567890"));
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        } finally {
            // In finally, the restart runs even when the wait fails, and it comes before Coba Lagi
            // is tapped, so the resend reaches TestBackend.
            TestBackend.start();
        }
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        Button cobaLagi = retry.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Coba Lagi", text(cobaLagi));
        cobaLagi.performClick();
        waitFor(() -> text(proses.binding.status).equals("Status: success"));
        // A single charge of 5,500 shows the failed first attempt took nothing.
        assertEquals(before - 5500, saldo("budi@example.com"));
        assertTrue(!retry.isShowing());
    }

    @Test
    public void screensRefuseMissingInput() throws Exception {
        TestBackend.start();
        signIn("budi@example.com");
        PulsaActivity pulsa = Robolectric.buildActivity(PulsaActivity.class).setup().get();
        pulsa.pickContactButton.performClick();
        waitFor(() -> pulsa.allProducts.size() == 8);
        // No number yet: the product tap asks for one and opens no dialog.
        tapProduct(pulsa.productList, pulsa.filteredProducts, "XL10");
        assertEquals("Masukkan nomor tujuan!", ShadowToast.getTextOfLatestToast());
        // No dialog has been shown in this test, so the latest dialog is null.
        assertNull(ShadowDialog.getLatestDialog());

        PulsaProses noNumber = Robolectric.buildActivity(PulsaProses.class, prosesIntent("XL10", 10700, "")).setup().get();
        // One idle runs the posted work, which is enough for the screen to reject the empty number
        // and finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Nomor tujuan tidak valid!", ShadowToast.getTextOfLatestToast());
        assertTrue(noNumber.isFinishing());
        // The purchase request was never sent.
        assertTrue(!noNumber.submitted);

        // Without a session neither screen stays open.
        PrefManager.getInstance(pulsa).editor.remove("token").apply();
        // Each screen is built fresh after the token is removed, and each must finish during
        // setup.
        assertTrue(Robolectric.buildActivity(PulsaActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(PulsaProses.class, prosesIntent("XL10", 10700, "0812345678")).setup().get().isFinishing());
    }
}
