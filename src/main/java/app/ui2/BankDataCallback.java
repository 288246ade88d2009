/*
 * Loads the payment method list for BankActivity. This one object is the pull-to-refresh listener,
 * which calls loadPaymentMethods, and also the Volley success and error listener for that request.
 * Both responses stop the refresh spinner. A success payload appends one MetodeModel per product
 * and refreshes the adapter, while failures show a toast.
 */
package app.ui2;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.v38s.BankActivity;
import com.v38s.models.MetodeModel;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BankDataCallback implements SwipeRefreshLayout.OnRefreshListener, Response.Listener, Response.ErrorListener {

    public final BankActivity activity;

    public BankDataCallback(BankActivity bankActivity) {
        this.activity = bankActivity;
    }

    @Override
    public void onResponse(Object obj) {
        MetodeModel metodeModel;
        StringBuilder sb;
        // The response is cast to JSONObject, so the request must deliver a JSON object.
        JSONObject jSONObject = (JSONObject) obj;
        BankActivity bankActivity = this.activity;
        bankActivity.swipeRefresh.setRefreshing(false);
        try {
            // optString returns an empty string when status is missing, which counts as failure
            // and leads to the toast after the try block.
            if (jSONObject.optString("status").equals("success")) {
                JSONArray jSONArray = jSONObject.getJSONArray("produk");
                // Items are appended to methods and never cleared here, so whatever loads again
                // must clear the list first or the entries will repeat.
                for (int index = 0; index < jSONArray.length(); index++) {
                    JSONObject produk = jSONArray.getJSONObject(index);
                    String kode = produk.getString("kode");
                    String nama = produk.getString("nama");
                    int bankIconRes = BankActivity.getBankIconRes(nama);
                    metodeModel = new MetodeModel(kode, nama, bankIconRes, false);
                    bankActivity.methods.add(metodeModel);
                }
                bankActivity.adapter.notifyDataSetChanged();
                return;
            }
        } catch (Exception e) {
            bankActivity.swipeRefresh.setRefreshing(false);
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Error parsing data: ");
            sb2.append(e.getMessage());
            Toast.makeText(bankActivity, sb2.toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only when status is not "success"; the server's message, or an empty string,
        // follows the prefix.
        sb = new StringBuilder();
        sb.append("Gagal ambil data: ");
        sb.append(jSONObject.optString("message", ""));
        Toast.makeText(bankActivity, sb.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh() {
        int bankDefault = BankActivity.DEFAULT_VALUE;
        this.activity.loadPaymentMethods();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        BankActivity bankActivity = this.activity;
        bankActivity.swipeRefresh.setRefreshing(false);
        StringBuilder sb = new StringBuilder();
        sb.append("Gagal ambil data: ");
        // Uses a fixed no-connection message when Volley gives none.
        sb.append(volleyError.getMessage() != null ? volleyError.getMessage() : "Tidak dapat terhubung ke server");
        Toast.makeText(bankActivity, sb.toString(), Toast.LENGTH_SHORT).show();
    }
}
