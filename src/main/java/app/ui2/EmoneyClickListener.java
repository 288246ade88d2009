/*
 * Maps each tappable element of the e-money screen to one action by a code fixed at construction.
 * Code 0 closes the screen, 2 opens the promo picker and 3 the phone-contact picker through the
 * activity's launchers, and the rest filter the product list by a provider label: 1 BRI BRIZZI, 4
 * OVO, 5 DANA, 6 GO PAY, 7 AstraPay, 8 LinkAja, 9 MANDIRI E-TOLL, and any other value SHOPEE PAY.
 */
package app.ui2;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.v38s.EmoneyActivity;
import com.v38s.PromoActivity;

public final class EmoneyClickListener implements View.OnClickListener {
    public final EmoneyActivity activity;
    public final int action;

    public EmoneyClickListener(EmoneyActivity emoneyActivity, int action) {
        this.activity = emoneyActivity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {

            case 0: {
                int defaultArg = EmoneyActivity.DEFAULT_ARG;
                this.activity.finish();
                return;
            }
            case 1: {
                int defaultArg = EmoneyActivity.DEFAULT_ARG;
                this.activity.filterProducts("BRI BRIZZI");
                return;
            }

            case 2: {
                int defaultArg = EmoneyActivity.DEFAULT_ARG;
                EmoneyActivity emoneyActivity = this.activity;
                // Launching through promoLauncher rather than startActivity delivers the picked
                // result to that launcher's callback.
                emoneyActivity.promoLauncher.launch(new Intent(emoneyActivity, PromoActivity.class));
                return;
            }
            case 3: {
                int defaultArg = EmoneyActivity.DEFAULT_ARG;
                EmoneyActivity emoneyActivity = this.activity;
                // ACTION_PICK on the phone content URI lets the user pick a single phone number
                // row rather than a whole contact; the result goes to contactLauncher's callback.
                emoneyActivity.contactLauncher.launch(new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI));
                return;
            }
            case 4: {
                int defaultArg = EmoneyActivity.DEFAULT_ARG;
                this.activity.filterProducts("OVO");
                return;
            }
            case 5: {
                int defaultArg = EmoneyActivity.DEFAULT_ARG;
                this.activity.filterProducts("DANA");
                return;
            }

            case 6: {
                int defaultArg = EmoneyActivity.DEFAULT_ARG;
                this.activity.filterProducts("GO PAY");
                return;
            }

            case 7: {
                int defaultArg = EmoneyActivity.DEFAULT_ARG;
                this.activity.filterProducts("AstraPay");
                return;
            }
            case 8: {
                int defaultArg = EmoneyActivity.DEFAULT_ARG;
                this.activity.filterProducts("LinkAja");
                return;
            }
            case 9: {
                int defaultArg = EmoneyActivity.DEFAULT_ARG;
                this.activity.filterProducts("MANDIRI E-TOLL");
                return;
            }
            // Any value outside 0 to 9 lands here, so a wrong code quietly filters by SHOPEE PAY.
            default: {
                int defaultArg = EmoneyActivity.DEFAULT_ARG;
                this.activity.filterProducts("SHOPEE PAY");
            }
        }

    }
}
