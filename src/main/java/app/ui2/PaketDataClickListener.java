/*
 * Routes each click on the data-package screen to one action, chosen by the index given at
 * construction. Most indexes filter the product list by an operator brand name. The others go
 * back, reload products, or start the contact picker or the promo screen through the activity's
 * result launchers.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.v38s.PaketDataActivity;
import com.v38s.PromoActivity;

public final class PaketDataClickListener implements View.OnClickListener {
    public final int action;
    public final PaketDataActivity activity;

    public PaketDataClickListener(PaketDataActivity activity, int index) {
        this.action = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PaketDataActivity paketDataActivity = this.activity;
        // Index map: 0 back, 1 TRI, 2 AXIS, 3 SMARTFREN, 4 contact picker, 5 reload, 6 promo, 7
        // TELKOMSEL, 8 INDOSAT, and 9 or any other value XL.
        switch (this.action) {
            case 0:
                int i3 = PaketDataActivity.DEFAULT_VALUE;
                paketDataActivity.onBackPressed();
                return;
            case 1:
                int i4 = PaketDataActivity.DEFAULT_VALUE;
                paketDataActivity.filterByBrand("TRI");
                return;
            case 2:
                int i5 = PaketDataActivity.DEFAULT_VALUE;
                paketDataActivity.filterByBrand("AXIS");
                return;
            case 3:
                int i6 = PaketDataActivity.DEFAULT_VALUE;
                paketDataActivity.filterByBrand("SMARTFREN");
                return;
            case 4:
                int i7 = PaketDataActivity.DEFAULT_VALUE;
                // A PICK intent with the phone content type lets the user choose a single phone
                // number rather than a whole contact.
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("vnd.android.cursor.dir/phone_v2");
                paketDataActivity.contactPickerLauncher.launch(intent);
                return;
            case 5:
                int i8 = PaketDataActivity.DEFAULT_VALUE;
                paketDataActivity.fetchProducts();
                return;
            case 6:
                int i9 = PaketDataActivity.DEFAULT_VALUE;
                Intent intent2 = new Intent(paketDataActivity, PromoActivity.class);
                paketDataActivity.promoLauncher.launch(intent2);
                return;
            case 7:
                int i10 = PaketDataActivity.DEFAULT_VALUE;
                paketDataActivity.filterByBrand("TELKOMSEL");
                return;
            case 8:
                int i11 = PaketDataActivity.DEFAULT_VALUE;
                paketDataActivity.filterByBrand("INDOSAT");
                return;
            default:
                int i12 = PaketDataActivity.DEFAULT_VALUE;
                paketDataActivity.filterByBrand("XL");
                return;
        }
    }
}
