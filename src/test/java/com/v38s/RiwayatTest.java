/*
 * Covers the transaction history screen against a fresh backend. Conversions made through
 * TabunganTest.convert create history rows; the list is then loaded and refreshed, and a row is
 * opened and shared. Refresh is triggered by reading the SwipeRefreshLayout's private listener and
 * calling it directly, then waiting until the list grows by one. The second test walks three
 * session states, an account with no history, a rejected token and no token, and each ends in its
 * own message.
 */
package com.v38s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.v38s.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Job M8: history newest first, pull-to-refresh, a row's detail and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class RiwayatTest {
    @Before
    public void setUp() {
        TestBackend.start();
        PrefManager.instance = null;
    }

    /**
     * Index 0 is the newest entry; the ordering asserts below depend on this.
     */
    private static String newestCode(RiwayatActivity screen) {
        return ((com.v38s.models.DataItem) screen.transactions.get(0)).getKodeTransaksi();
    }

    @Test
    public void listsTransactionsNewestFirstAndSharesADetail() throws Exception {
        TestBackend.loginAs("rina@example.com");
        // One conversion before opening guarantees the list is not empty.
        TabunganTest.convert(50000);
        RiwayatActivity screen = Robolectric.buildActivity(RiwayatActivity.class).setup().get();
        // Loading is asynchronous, so the wait requires both a visible list and at least one row.
        TestBackend.waitFor(() -> screen.recyclerView.getVisibility() == View.VISIBLE && !screen.transactions.isEmpty());
        String first = newestCode(screen);
        int count = screen.transactions.size();

        TabunganTest.convert(50000);
        // mListener is a private field of SwipeRefreshLayout; calling its onRefresh reloads the
        // list as a pull would, without simulating a touch.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(screen.swipeRefresh, "mListener").onRefresh();
        TestBackend.waitFor(() -> screen.transactions.size() == count + 1);
        assertTrue(!first.equals(newestCode(screen)));
        // The previous newest entry moves to index 1, so the order stays newest first after the
        // reload.
        assertEquals(first, ((com.v38s.models.DataItem) screen.transactions.get(1)).getKodeTransaksi());

        // RecyclerView creates child rows only after measure and layout; without these calls
        // getChildAt(0) would return null.
        screen.recyclerView.measure(0, 0);
        screen.recyclerView.layout(0, 0, 1080, 1920);
        View row = screen.recyclerView.getChildAt(0);
        assertEquals("Konversi ke Deposito", ((android.widget.TextView) row.findViewById(R.id.deskripsi)).getText().toString());
        assertEquals("Berhasil", ((android.widget.TextView) row.findViewById(R.id.status)).getText().toString());
        row.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailRiwayatActivity.class.getName(), open.getComponent().getClassName());

        DetailRiwayatActivity detail = Robolectric.buildActivity(DetailRiwayatActivity.class, open).setup().get();
        assertEquals(newestCode(screen), detail.codeText.getText().toString());
        // The total uses dot separators: 50000 shows as "Rp 50.000".
        assertEquals("Rp 50.000", detail.totalText.getText().toString());
        assertEquals("Berhasil", detail.statusText.getText().toString());
        detail.shareButton.performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared image is exposed through the app's FileProvider authority as transaksi.png.
        assertEquals("content://com.v38s.fileprovider/images/transaksi.png", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).toString());
    }

    @Test
    public void emptyMissingAndRefusedSessionsShowAMessage() throws Exception {
        TestBackend.loginAs("siti@example.com");
        RiwayatActivity screen = Robolectric.buildActivity(RiwayatActivity.class).setup().get();
        // For this account the list comes back empty and tvEmpty shows the message.
        TestBackend.waitFor(() -> screen.tvEmpty.getVisibility() == View.VISIBLE);
        assertEquals("Tidak ada riwayat transaksi", screen.tvEmpty.getText().toString());

        PrefManager prefs = PrefManager.getInstance(RuntimeEnvironment.getApplication());
        // With a token the backend refuses, the screen shows the server's message in tvEmpty
        // rather than a toast.
        prefs.editor.putString("token", "kedaluwarsa").apply();
        RiwayatActivity refused = Robolectric.buildActivity(RiwayatActivity.class).setup().get();
        TestBackend.waitFor(() -> refused.tvEmpty.getVisibility() == View.VISIBLE);
        assertEquals("Token tidak valid", refused.tvEmpty.getText().toString());

        // With no token at all, the screen reports by toast; setup alone is enough to trigger it.
        prefs.editor.remove("token").apply();
        Robolectric.buildActivity(RiwayatActivity.class).setup();
        assertEquals("Token tidak ditemukan, silakan login kembali", ShadowToast.getTextOfLatestToast());
    }
}
