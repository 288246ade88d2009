/*
 * Handles the prepaid PLN screen's buttons by action code: 0 closes the screen, 1 fetches the
 * product list, and any other value opens the promo picker through promoLauncher so its result
 * returns to that launcher.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.v38s.PlnPrabayarActivity;
import com.v38s.PromoActivity;

import okhttp3.Request;

public final class PlnPrabayarClickListener implements View.OnClickListener {
    public final PlnPrabayarActivity activity;
    public final int action;

    public PlnPrabayarClickListener(PlnPrabayarActivity plnPrabayarActivity, int action) {
        this.activity = plnPrabayarActivity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int defaultArg = PlnPrabayarActivity.DEFAULT_ARG;
                // finish() closes the screen without setting a result.
                this.activity.finish();
                return;
            }
            case 1: {
                int defaultArg = PlnPrabayarActivity.DEFAULT_ARG;
                PlnPrabayarActivity plnPrabayarActivity = this.activity;

                // The token goes into the query string, and with no method set the builder makes a
                // GET request.
                String url = com.v38s.api.BackendConfig.baseUrl() + "users/api/produk/get_pln.php?token=" + plnPrabayarActivity.token;
                Request request = new Request.Builder().url(url).build();

                // The reply is handled by MultiTypeHolder with code 3.
                plnPrabayarActivity.httpClient.newCall(request).enqueue(new MultiTypeHolder(plnPrabayarActivity, 3));
                return;
            }
            default: {
                int defaultArg = PlnPrabayarActivity.DEFAULT_ARG;
                PlnPrabayarActivity plnPrabayarActivity = this.activity;
                plnPrabayarActivity.promoLauncher.launch(new Intent(plnPrabayarActivity, PromoActivity.class));
            }
        }

    }
}
