/*
 * Callbacks for the referral screen: refresh reloads the referrals, and the Volley listeners
 * handle the profile response. Both response paths stop the refresh spinner first. A success
 * status copies the referral code into the activity, its label and shared preferences. Any other
 * status, a JSON error or a network error shows a toast instead.
 */
package app.ui2;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.v38s.AjakTemanActivity;
import com.v38s.utils.PrefManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReferralProfileCallback implements SwipeRefreshLayout.OnRefreshListener, Response.Listener, Response.ErrorListener {
    public final AjakTemanActivity activity;

    public ReferralProfileCallback(AjakTemanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        AjakTemanActivity ajakTemanActivity = this.activity;
        ajakTemanActivity.swipeRefresh.setRefreshing(false);
        try {
            if ("success".equals(jsonObject.getString("status"))) {
                // A success reply without data.kode_referal throws JSONException and ends in the
                // parsing-error toast, which leaves the previous code in place.
                String referralCode = jsonObject.getJSONObject("data").getString("kode_referal");
                ajakTemanActivity.referralCode = referralCode;
                ajakTemanActivity.referralText.setText(referralCode);
                // Saving under key_referral_code keeps the code after the screen closes; apply
                // writes it asynchronously.
                PrefManager.getInstance(ajakTemanActivity).editor.putString("key_referral_code", ajakTemanActivity.referralCode).apply();
            } else {
                Toast.makeText(ajakTemanActivity, "Gagal mengambil data user", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(ajakTemanActivity, "Parsing error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        int i = AjakTemanActivity.DEFAULT_VALUE;
        this.activity.loadReferrals();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        AjakTemanActivity ajakTemanActivity = this.activity;
        ajakTemanActivity.swipeRefresh.setRefreshing(false);
        Toast.makeText(ajakTemanActivity, "Terjadi kesalahan: " + volleyError.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
