/*
 * Tests the PLN postpaid bill screen. A customer number is entered, and a promo comes back through
 * the activity result launcher. The bill check fills the summary text and bill list; payment then
 * debits the balance and posts a notification. Calling the refresh listener repeats the check and
 * finds the bill already paid. The other tests cover an empty or unknown number and a payment
 * larger than the balance. notification() reads the notification with id 2, which both the success
 * and the failure notice use here. saldo comes from PlnPrabayarTest and reads the balance from the
 * backend's user data.
 */
package com.v38s;

import static com.v38s.PlnPrabayarTest.saldo;
import static com.v38s.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.v38s.models.Promo;
import com.v38s.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** P4: PLN bulanan, bill check with a promo, payment, and a refresh that finds the bill paid. */
@RunWith(RobolectricTestRunner.class)
public class PlnBulananTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        PrefManager.instance = null;
        context = RuntimeEnvironment.getApplication();
        TestBackend.signIn("budi@example.com");
    }

    @Test
    public void checksAndPaysTheBillThenRefreshFindsItPaid() throws Exception {
        long before = saldo("budi@example.com");
        PlnBulananActivity screen = Robolectric.buildActivity(PlnBulananActivity.class).setup().get();
        screen.customerNoInput.setText("530000000001");

        // The promo button opens PromoActivity; its pick comes back through the result launcher.
        screen.clearButton.performClick();
        // PromoActivity itself is not run; a Promo built here is returned with result code -1,
        // which is Activity.RESULT_OK.
        Intent launched = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PromoActivity.class.getName(), launched.getComponent().getClassName());
        Promo promo = new Promo("Diskon Listrik", "PLN3K", 3000, "2030-12-31", "PLN");
        shadowOf(screen).receiveResult(launched, -1, new Intent().putExtra("promo_selected", promo));
        assertEquals("PLN3K", screen.promoCode);

        screen.checkButton.performClick();
        waitFor(() -> screen.payButton.getVisibility() == View.VISIBLE);
        // Worked total: the 185,000 bill minus the 3,000 promo plus the 2,500 admin fee gives
        // 184,500.
        assertEquals("Produk      : PLN Pascabayar\nNo Pelanggan: 530000000001\nTagihan     : Rp 185,000"
                + "\nDiskon      : Rp 3,000\nAdmin       : Rp 2,500\nTotal Bayar : Rp 184,500", screen.titleText.getText().toString());
        assertEquals(View.VISIBLE, screen.detailCard.getVisibility());
        // Once the check returns, the bill list holds more than five rows.
        assertTrue(screen.billListView.getAdapter().getItemCount() > 5);

        screen.payButton.performClick();
        waitFor(() -> screen.payButton.getVisibility() == View.GONE);
        // The balance drops by exactly the 184,500 total from the summary.
        assertEquals(before - 184_500, saldo("budi@example.com"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Pembayaran tagihan PLN berhasil (Ref ID: PLNPASCA-"));
        Notification paid = notification();
        assertEquals("Pembayaran Berhasil", paid.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(PlnBulananActivity.class.getName(), shadowOf(paid.contentIntent).getSavedIntent().getComponent().getClassName());

        // Pull-to-refresh repeats the check: the bill is paid now.
        TestBackend.refreshListener(screen.refreshLayout).onRefresh();
        // The repeated check ends in an error, which hides both the pay button and the result
        // card.
        waitFor(() -> "Error: Tidak ada tagihan, tagihan sudah lunas".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.payButton.getVisibility());
        assertEquals(View.GONE, screen.resultCard.getVisibility());
    }

    @Test
    public void emptyOrUnknownCustomerShowsNoBill() throws Exception {
        PlnBulananActivity screen = Robolectric.buildActivity(PlnBulananActivity.class).setup().get();
        screen.checkButton.performClick();
        // An empty number stops at a field error before any request is made.
        assertEquals("Masukkan nomor pelanggan", screen.customerNoInput.getError().toString());

        screen.customerNoInput.setText("539999999999");
        screen.checkButton.performClick();
        waitFor(() -> "Error: Nomor pelanggan tidak ditemukan".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.loadingBar.getVisibility());
        assertEquals(View.GONE, screen.payButton.getVisibility());
    }

    @Test
    public void paymentBeyondTheBalanceFailsAndNotifies() throws Exception {
        // Replaces the token from setUp with one for an account whose balance cannot cover this
        // bill.
        PrefManager.getInstance(context).editor.putString("token", TestBackend.login("joko@example.com", "rahasia123")).apply();
        long before = saldo("joko@example.com");
        PlnBulananActivity screen = Robolectric.buildActivity(PlnBulananActivity.class).setup().get();
        screen.customerNoInput.setText("530000000002");
        screen.checkButton.performClick();
        waitFor(() -> screen.payButton.getVisibility() == View.VISIBLE);
        screen.payButton.performClick();
        waitFor(() -> "Saldo tidak cukup".equals(ShadowToast.getTextOfLatestToast()));
        // The pay button stays visible so payment can be retried, and the balance is unchanged.
        assertEquals(View.VISIBLE, screen.payButton.getVisibility());
        assertEquals(before, saldo("joko@example.com"));
        Notification failed = notification();
        assertEquals("Pembayaran Gagal", failed.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Saldo tidak cukup", failed.extras.getString(Notification.EXTRA_TEXT));
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both outcomes are posted under id 2, so this returns whichever was posted last.
        Notification notification = shadowOf(manager).getNotification(2);
        assertNotNull(notification);
        return notification;
    }
}
