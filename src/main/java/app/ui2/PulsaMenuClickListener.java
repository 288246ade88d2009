/*
 * Dispatches the clicks of PulsaActivity's menu by kind. Kind 0 closes the activity. Kinds 1 to 6
 * each pass one fixed brand name to filterByBrand. Kind 7 requests the product list from the
 * gel_pulsa endpoint. Any other kind opens PromoActivity.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.v38s.PromoActivity;
import com.v38s.PulsaActivity;

import okhttp3.Request;

public final class PulsaMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final PulsaActivity activity;

    public PulsaMenuClickListener(PulsaActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                int i = PulsaActivity.DEFAULT_FLAGS;
                this.activity.finish();
                return;
            case 1:
                int i2 = PulsaActivity.DEFAULT_FLAGS;
                // The brand names are passed in upper case exactly as written; how they are
                // matched is decided by filterByBrand.
                this.activity.filterByBrand("TELKOMSEL");
                return;
            case 2:
                int i3 = PulsaActivity.DEFAULT_FLAGS;
                this.activity.filterByBrand("INDOSAT");
                return;
            case 3:
                int i4 = PulsaActivity.DEFAULT_FLAGS;
                this.activity.filterByBrand("XL");
                return;
            case 4:
                int i5 = PulsaActivity.DEFAULT_FLAGS;
                this.activity.filterByBrand("TRI");
                return;
            case 5:
                int i6 = PulsaActivity.DEFAULT_FLAGS;
                this.activity.filterByBrand("AXIS");
                return;
            case 6:
                int i7 = PulsaActivity.DEFAULT_FLAGS;
                this.activity.filterByBrand("SMARTFREN");
                return;
            case 7:
                int i8 = PulsaActivity.DEFAULT_FLAGS;
                final PulsaActivity pulsaActivity = this.activity;
                // The request is a GET with the auth token carried in the query string.
                String url = com.v38s.api.BackendConfig.baseUrl() + "users/api/produk/gel_pulsa.php?token=" + pulsaActivity.authToken;
                Request request = new Request.Builder().url(url).build();
                // enqueue runs the call on OkHttp's background threads and hands the response or
                // failure to MultiTypeHolder with kind 4, so this method returns at once without
                // waiting.
                pulsaActivity.httpClient.newCall(request).enqueue(new app.ui2.MultiTypeHolder(pulsaActivity, 4));
                return;
            default:
                int i9 = PulsaActivity.DEFAULT_FLAGS;
                // The promo picker is launched through contactPicker, so its result goes to the
                // callback registered for that launcher, not to this listener.
                Intent promoIntent = new Intent(this.activity, PromoActivity.class);
                this.activity.contactPicker.launch(promoIntent);
                return;
        }
    }
}
