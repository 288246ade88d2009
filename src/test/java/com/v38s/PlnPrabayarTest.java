/*
 * Tests PLN prepaid token purchases. checkButton loads three products, and clearButton starts a
 * promo pick. pickPromo completes that pick by running the real PromoActivity and passing its
 * result back. confirm taps a product row and the dialog's button, then builds the
 * PlnProsesActivity that was started. The result fields, balance, notification and success
 * countdown are checked, and a failed purchase must post a notification that reopens the same
 * purchase. layout() gives the RecyclerViews a size so their rows have view holders to click.
 * saldo is also used by PlnBulananTest.
 */
package com.v38s;

import static com.v38s.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.v38s.utils.PrefManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** P3: PLN prabayar, from the product list through the confirm dialog to PlnProsesActivity's result. */
@RunWith(RobolectricTestRunner.class)
public class PlnPrabayarTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        PrefManager.instance = null;
        context = RuntimeEnvironment.getApplication();
        TestBackend.signIn("budi@example.com");
    }

    @Test
    public void buysTokenWithPromoAndShowsTheResult() throws Exception {
        long before = saldo("budi@example.com");
        PlnPrabayarActivity screen = Robolectric.buildActivity(PlnPrabayarActivity.class).setup().get();
        screen.numberInput.setText("12345678901");
        screen.checkButton.performClick();
        // The products arrive asynchronously after the check.
        waitFor(() -> screen.products.size() == 3);

        screen.clearButton.performClick();
        pickPromo(screen, "PLN3K");
        assertEquals("PLN3K", screen.promoInput.getText().toString());

        // Worked charge: the 21,500 product minus the 3,000 discount takes 18,500 from the
        // balance.
        PlnProsesActivity proses = confirm(screen, 0);
        waitFor(() -> proses.statusText.getText().toString().contains("Berhasil"));
        assertTrue(proses.timeText.getText().toString().startsWith("Ref ID : TRX"));
        // timeText holds the Ref ID line, totalText the SN and feeText the status. The SN is four
        // digits followed by four more groups of a dash and four digits.
        assertTrue(proses.totalText.getText().toString().matches("SN     : \\d{4}(-\\d{4}){4}"));
        assertEquals("Status : success", proses.feeText.getText().toString());
        assertEquals("Diskon : Rp 3,000", proses.discountText.getText().toString());
        assertEquals(before - (21500 - 3000), saldo("budi@example.com"));

        Notification done = notification(1);
        assertEquals("Pembelian produk Token PLN 20.000 berhasil!", done.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(RiwayatActivity.class.getName(), shadowOf(done.contentIntent).getSavedIntent().getComponent().getClassName());

        // The success countdown opens the history.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertNull(shadowOf(proses).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RiwayatActivity.class.getName(), shadowOf(proses).getNextStartedActivity().getComponent().getClassName());
        assertTrue(proses.isFinishing());

        // Once the user has left the result screen, the countdown opens nothing.
        ActivityController<PlnProsesActivity> again = Robolectric.buildActivity(PlnProsesActivity.class, proses.getIntent()).setup();
        waitFor(() -> again.get().statusText.getText().toString().contains("Berhasil"));
        // Turning the device keeps the result and buys nothing more.
        PlnProsesActivity shown = again.get();
        Configuration landscape = new Configuration(shown.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Because the instance stays the same, the activity handles this change itself instead of
        // being recreated.
        again.configurationChange(landscape);
        assertSame(shown, again.get());
        assertTrue(shown.statusText.getText().toString().contains("Berhasil"));
        // After destroy, idling 16 seconds, well past the countdown, must start nothing.
        again.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertNull(shadowOf(again.get()).getNextStartedActivity());
    }

    @Test
    public void emptyNumberOpensNoDialog() throws Exception {
        PlnPrabayarActivity screen = Robolectric.buildActivity(PlnPrabayarActivity.class).setup().get();
        screen.checkButton.performClick();
        waitFor(() -> screen.products.size() == 3);
        // The products load even without a number; tapping a row checks the number before any
        // dialog opens.
        layout(screen.productList).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Masukkan nomor meter/ID pelanggan!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void unknownMeterFailsWithNotification() throws Exception {
        long before = saldo("budi@example.com");
        PlnPrabayarActivity screen = Robolectric.buildActivity(PlnPrabayarActivity.class).setup().get();
        screen.numberInput.setText("99999999999");
        screen.checkButton.performClick();
        waitFor(() -> screen.products.size() == 3);
        // Row 1 with an unknown meter fails, and the balance stays as it was.
        PlnProsesActivity proses = confirm(screen, 1);
        waitFor(() -> proses.statusText.getText().toString().contains("Gagal"));
        // retryText carries the backend's error message.
        assertEquals("Nomor meter tidak ditemukan", proses.retryText.getText().toString());
        assertEquals("Status : Gagal", proses.feeText.getText().toString());
        assertEquals(before, saldo("budi@example.com"));
        Notification failed = notification(2);
        assertEquals("Transaksi Anda gagal: Nomor meter tidak ditemukan", failed.extras.getString(Notification.EXTRA_TEXT));
        Intent reopen = shadowOf(failed.contentIntent).getSavedIntent();
        assertEquals(PlnProsesActivity.class.getName(), reopen.getComponent().getClassName());
        // Reopened from the notification, the screen tries the same purchase again.
        assertEquals("99999999999", reopen.getStringExtra("nomor"));
        assertEquals(proses.productCode, reopen.getStringExtra("produk_kode"));
    }

    /** Opens PromoActivity as the promo button did, picks the code there and hands the result back. */
    private static void pickPromo(PlnPrabayarActivity screen, String code) throws Exception {
        // Clearing the started list ensures the getNextStartedActivity call in confirm sees the
        // PlnProsesActivity intent, not this promo one.
        Intent launched = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).clearNextStartedActivities();
        PromoActivity promo = Robolectric.buildActivity(PromoActivity.class, launched).setup().get();
        // The promos load asynchronously, so the list is empty until the wait ends.
        waitFor(() -> promo.promos.size() > 0);
        RecyclerView list = layout(promo.promoList);
        for (int i = 0; i < promo.promos.size(); i++) {
            // Every row whose code matches is clicked; the click finishes PromoActivity with that
            // promo as its result.
            if (code.equals(((com.v38s.models.Promo) promo.promos.get(i)).getCode())) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        assertTrue(promo.isFinishing());
        // The result code and intent from PromoActivity go to the launcher registered on the
        // screen.
        shadowOf(screen).receiveResult(launched, shadowOf(promo).getResultCode(), shadowOf(promo).getResultIntent());
    }

    /** Taps a product row and the dialog's confirm button, then opens the screen it started. */
    private static PlnProsesActivity confirm(PlnPrabayarActivity screen, int row) {
        layout(screen.productList).findViewHolderForAdapterPosition(row).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(2131361929).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlnProsesActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PlnProsesActivity.class, next).setup().get();
    }

    private static RecyclerView layout(RecyclerView list) {
        // Measuring and laying the list out at 1000 by 4000 makes it bind its rows; until then
        // findViewHolderForAdapterPosition has no holder to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private Notification notification(int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(id);
        assertNotNull(notification);
        return notification;
    }

    /**
     * Looks the account up by email in the backend's users. An unknown email fails the test with
     * the email as its message.
     */
    static long saldo(String email) {
        for (JsonElement e : TestBackend.start().data().getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (email.equals(user.get("email").getAsString())) return user.get("saldo").getAsLong();
        }
        throw new AssertionError(email);
    }
}
