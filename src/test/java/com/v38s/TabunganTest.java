/*
 * Tests TabunganActivity against the BackendServer for one user. convert edits that user's record
 * in the server's live data and then posts a conversion, so the expected values are read back from
 * the same JsonObject after each call. The screen is opened through the dashboard menu and checked
 * field by field. It is then refreshed by calling its SwipeRefreshLayout listener directly, which
 * a swipe would otherwise do. A second test covers a missing token and a token the server rejects.
 */
package com.v38s;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.v38s.utils.PrefManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job M7: the savings screen shows the main balance, the deposit, its tenor and profit. */
@RunWith(RobolectricTestRunner.class)
public class TabunganTest {
    @Before
    public void setUp() {
        TestBackend.start();
        PrefManager.instance = null;
    }

    /** Tops up Rina's balance in the stand-in, then her own conversion into deposit option 1 (3 months, 4.5%), as ConvertActivity sends it. */
    static void convert(long amount) throws Exception {
        // Index 4 of the users array is taken as the user that the body names as user_id 5. The
        // record is live server data, so the change to saldo below changes what the server holds.
        JsonObject rina = TestBackend.start().data().getAsJsonArray("users").get(4).getAsJsonObject();
        // The balance is raised by the amount first, so the conversion has the funds to move.
        rina.addProperty("saldo", rina.get("saldo").getAsLong() + amount);
        // A long contains no quotes or backslashes, so concatenating the amount keeps the JSON
        // well formed.
        String json = "{\"user_id\":5,\"jumlah\":\"" + amount + "\",\"tujuan_saldo\":\"saldo_deposito\",\"tabungan_berjangka_id\":\"1\",\"pin_konfirmasi\":\"555555\"}";
        Request request = new Request.Builder().url(TestBackend.start().baseUrl() + "users/api/prosses/process_convert.php")
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }

    /**
     * Formats with the default locale's grouping and then swaps commas for dots. With a
     * comma-grouping locale, 1234567 gives "Rp 1,234,567" and then "Rp 1.234.567".
     */
    private static String rupiah(long value) {
        return String.format("Rp %,d", value).replace(',', '.');
    }

    @Test
    public void showsBalanceDepositTenorAndProfit() throws Exception {
        JsonObject rina = TestBackend.loginAs("rina@example.com");
        convert(50000);
        // Read after convert, because the conversion adds to saldo_deposito in this same live
        // record.
        long deposit = rina.getAsJsonObject("tabungan").get("saldo_deposito").getAsLong();
        TabunganActivity screen = TestBackend.openFromMenu("KEMITRAAN", TabunganActivity.class).setup().get();
        TestBackend.waitFor(() -> screen.balanceLabel.getText().length() > 0);
        // Going by these assertions: balanceLabel shows the name, accountNumberValue the balance,
        // nameValue the deposit, typeValue the tenor, statusValue the profit and amountValue the
        // start date.
        assertEquals("Rina Kusuma", screen.balanceLabel.getText().toString());
        assertEquals(rupiah(rina.get("saldo").getAsLong()), screen.accountNumberValue.getText().toString());
        assertEquals("Deposito: " + rupiah(deposit), screen.nameValue.getText().toString());
        assertEquals("Tenor: 3 Bulan", screen.typeValue.getText().toString());
        // Total profit is a quarter of the yearly 4.5% on the deposit, rounded. For a deposit of
        // 50000 that is 50000 × 0.045 / 4 = 562.5, which Math.round turns into 563, shown as "Rp
        // 563".
        assertEquals("Profit %: " + String.format("%.2f", 4.5) + " | Total Profit: " + rupiah(Math.round(deposit * 0.045 / 4)),
                screen.statusValue.getText().toString());
        assertEquals("Mulai: " + rina.getAsJsonObject("tabungan").get("start").getAsString(), screen.amountValue.getText().toString());

        // Pull-to-refresh loads the savings again and stops the spinner.
        convert(25000);
        // The expected text is computed before the refresh, from the record that the second
        // convert has just raised.
        String refreshed = "Deposito: " + rupiah(rina.getAsJsonObject("tabungan").get("saldo_deposito").getAsLong());
        // The spinner is switched on by hand because onRefresh is called directly. Waiting for it
        // to go off checks that the screen stops it after loading.
        screen.refreshLayout.setRefreshing(true);
        TestBackend.refreshListener(screen.refreshLayout).onRefresh();
        TestBackend.waitFor(() -> refreshed.equals(screen.nameValue.getText().toString()) && !screen.refreshLayout.isRefreshing());
    }

    @Test
    public void missingOrRefusedTokenIsReported() throws Exception {
        // The toast is asserted with no wait, so it must already appear during setup.
        Robolectric.buildActivity(TabunganActivity.class).setup();
        assertEquals("Token user tidak tersedia. Silakan login terlebih dahulu.", ShadowToast.getTextOfLatestToast());

        // A token that the server refuses ends in the failure toast, with the name label left
        // empty.
        PrefManager.getInstance(RuntimeEnvironment.getApplication()).editor.putString("token", "kedaluwarsa").apply();
        TabunganActivity screen = Robolectric.buildActivity(TabunganActivity.class).setup().get();
        TestBackend.waitFor(() -> "Gagal mengambil data dari server".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", screen.balanceLabel.getText().toString());
    }
}
