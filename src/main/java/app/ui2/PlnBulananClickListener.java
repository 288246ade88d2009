/*
 * Handles the monthly PLN bill screen's buttons by action code: 0 runs a bill inquiry, 1 opens the
 * promo picker, and any other value pays the bill. Paying builds a JSON body with the token, a
 * time-based reference, the customer number, a fixed product code and, when set, the promo code,
 * then posts it with OkHttp and hands the reply to MultiplexCallback code 29.
 */
package app.ui2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.net.MultiplexCallback;

import app.text.TextHelper;

import com.v38s.PlnBulananActivity;
import com.v38s.PromoActivity;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlnBulananClickListener implements View.OnClickListener {
    public final int action;
    public final PlnBulananActivity activity;

    public PlnBulananClickListener(PlnBulananActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        PlnBulananActivity plnBulananActivity;
        String customerNo;
        switch (this.action) {
            case 0:
                plnBulananActivity = this.activity;
                customerNo = TextHelper.textOf(plnBulananActivity.customerNoInput);
                if (TextUtils.isEmpty(customerNo)) {
                    // An empty number puts an error on the field and sends nothing.
                    plnBulananActivity.customerNoInput.setError("Masukkan nomor pelanggan");
                } else {
                    plnBulananActivity.requestInquiry(customerNo);
                }
                return;
            case 1:
                int defaultArg = PlnBulananActivity.DEFAULT_ARG;
                plnBulananActivity = this.activity;
                plnBulananActivity.promoLauncher.launch(new Intent(plnBulananActivity, PromoActivity.class));
                return;
            default:
                customerNo = TextHelper.textOf(this.activity.customerNoInput);
                // On the pay path an empty number returns with no error or toast, unlike the
                // inquiry branch.
                if (!TextUtils.isEmpty(customerNo)) {
                    // The loading bar is shown before the payload is built; within this method
                    // only the JSONException branch hides it.
                    this.activity.loadingBar.setVisibility(View.VISIBLE);
                    JSONObject payload = new JSONObject();

                    try {
                        payload.put("token", this.activity.token);
                        // The reference is the prefix plus the current epoch milliseconds, for
                        // example PLNPASCA-123456789, so two taps within the same millisecond give
                        // the same ref_id.
                        payload.put("ref_id", "PLNPASCA-" + System.currentTimeMillis());
                        payload.put("customer_no", customerNo);
                        payload.put("kode_produk", "PLN PASCABAYAR");

                        // kode_promo is omitted entirely when promoCode is null or empty;
                        // PlnBulananResultCallback fills promoCode when a promo is picked.
                        if (!TextUtils.isEmpty(this.activity.promoCode)) {
                            payload.put("kode_promo", this.activity.promoCode);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(this.activity, "Error membuat payload", Toast.LENGTH_SHORT).show();

                        this.activity.loadingBar.setVisibility(View.GONE);

                        return;
                    }
                    RequestBody body = RequestBody.create(payload.toString(), MediaType.parse("application/json; charset=utf-8"));
                    Request request = new Request.Builder().url(com.v38s.api.BackendConfig.baseUrl() + "users/api/prosses/pln_pay.php").post(body).build();
                    this.activity.httpClient.newCall(request).enqueue(new MultiplexCallback(this.activity, 29));
                    return;
                }
                return;
        }
    }
}
