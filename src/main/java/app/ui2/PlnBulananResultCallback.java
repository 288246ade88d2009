/*
 * Receives the promo picker's result and the pull-to-refresh gesture for the monthly PLN bill
 * screen. A returned Promo sets the activity's promoCode, which the pay request sends as
 * kode_promo, and fills the promo field. A refresh repeats the inquiry for the typed customer
 * number.
 */
package app.ui2;

import android.app.Activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.text.TextHelper;

import com.v38s.PlnBulananActivity;
import com.v38s.models.Promo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PlnBulananResultCallback implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    public final PlnBulananActivity activity;

    public PlnBulananResultCallback(PlnBulananActivity plnBulananActivity) {
        this.activity = plnBulananActivity;
    }

    @Override
    public void onActivityResult(Object o) {
        int defaultArg = PlnBulananActivity.DEFAULT_ARG;
        PlnBulananActivity plnBulananActivity = this.activity;
        plnBulananActivity.getClass();
        ActivityResult result = (ActivityResult) o;

        // Any other result code, missing data or missing promo_selected extra leaves the current
        // promo unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();

            if (intent != null) {
                // getSerializableExtra returns null when the extra is absent, and the cast throws
                // ClassCastException if it holds another type.
                Promo promo = (Promo) intent.getSerializableExtra("promo_selected");
                if (promo != null) {
                    String code = promo.getCode();
                    plnBulananActivity.promoCode = code;
                    plnBulananActivity.promoInput.setText(code);
                    Toast.makeText(plnBulananActivity, "Promo diterapkan: " + promo.getCode(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        PlnBulananActivity plnBulananActivity = this.activity;
        String customerNo = TextHelper.textOf(plnBulananActivity.customerNoInput);

        if (!TextUtils.isEmpty(customerNo)) {
            plnBulananActivity.requestInquiry(customerNo);
        }
        // The spinner stops right away whether or not an inquiry started, so it does not wait for
        // the reply.
        plnBulananActivity.refreshLayout.setRefreshing(false);
    }
}
