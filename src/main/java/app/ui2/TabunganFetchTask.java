/*
 * Loads the savings summary for a login token on a background thread and shows it on the savings
 * screen. onPreExecute shows a progress indicator. doInBackground does a blocking GET and turns
 * the body into a JSONObject, or null. onPostExecute runs back on the UI thread, hides the
 * indicators, and then either fills the text views or shows a toast. execute must be given a
 * String array with the token first.
 */
package app.ui2;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import app.text.TextHelper;

import com.v38s.TabunganActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONObject;

public final class TabunganFetchTask extends AsyncTask {
    public final TabunganActivity activity;

    public TabunganFetchTask(TabunganActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        activity.progressIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Passing anything other than a String array makes this cast throw. Only element 0 is
        // read.
        String token = ((String[]) params)[0];
        String urlString = TextHelper.concat(com.v38s.api.BackendConfig.baseUrl() + "users/api/produk/api_tabungan.php?token=", token);

        try {
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // Both timeouts are ten seconds. A timeout throws inside the try and ends as a null
            // result.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);

            int responseCode = conn.getResponseCode();
            // Any status other than 200, even another 2xx code, skips the read and returns null.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line breaks, so a multi-line body is joined into one string,
                    // which JSON parsing still accepts.
                    response.append(line);
                }
                reader.close();

                return new JSONObject(response.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // null stands for every failure, whether a bad status, a network error or unparsable JSON,
        // so the UI cannot tell them apart.
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        JSONObject root = (JSONObject) result;
        super.onPostExecute(root);
        activity.progressIndicator.setVisibility(View.GONE);
        activity.refreshLayout.setRefreshing(false);

        if (root == null) {
            Toast.makeText(activity, "Gagal mengambil data dari server", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // getString throws when status is missing, which lands in the catch below with the
            // parsing toast.
            String status = root.getString("status");
            if ("success".equalsIgnoreCase(status)) {
                JSONObject data = root.getJSONObject("data");

                // Format currency
                DecimalFormatSymbols symbols = new DecimalFormatSymbols(new Locale("id", "ID"));
                symbols.setGroupingSeparator('.');
                // The pattern has no fraction digits and groups with dots, so 1500000 becomes Rp
                // 1.500.000 and any fraction is rounded away.
                DecimalFormat rupiahFormat = new DecimalFormat("Rp #,###", symbols);

                activity.balanceLabel.setText(data.optString("full_name", "-"));
                // Missing numeric fields fall back to 0 and missing text fields to a dash, so
                // partial data still fills every view.
                activity.accountNumberValue.setText(rupiahFormat.format(data.optDouble("saldo_utama", 0)));
                activity.nameValue.setText("Deposito: " + rupiahFormat.format(data.optDouble("saldo_deposito", 0)));
                activity.typeValue.setText("Tenor: " + data.optInt("tenor", 0) + " Bulan");
                // String.format uses the device's default locale, so 7.5 may appear as 7.50 or
                // 7,50.
                activity.statusValue.setText("Profit %: " + String.format("%.2f", data.optDouble("profit_percent", 0)) + 
                    " | Total Profit: " + rupiahFormat.format(data.optDouble("total_profit", 0)));
                activity.dateValue.setText("Profit Berjalan: " + rupiahFormat.format(data.optDouble("profit_berjalan", 0)));
                activity.amountValue.setText("Mulai: " + data.optString("tabungan_berjangka_start", "-"));
                activity.noteValue.setText("Selesai: " + data.optString("tabungan_berjangka_end", "-"));
                activity.referenceValue.setText("Sekarang: " + data.optString("now", "-"));

            } else {
                // A non-success reply shows the server's message when one is present, otherwise a
                // generic error text.
                String msg = root.optString("message", "Terjadi kesalahan");
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "Terjadi kesalahan parsing JSON", Toast.LENGTH_SHORT).show();
        }
    }
}
