/*
 * Serves as the pull-to-refresh listener and both Volley callbacks for the privacy policy screen
 * of KebijakanPrivacyActivity. A refresh calls the activity's loadData; either callback then stops
 * the refresh spinner and the loading indicator before anything else. When success is true,
 * itemList is rebuilt from the data array and the screen toggles between the list and the empty
 * text; when it is false, the server's message replaces the list.
 */
package app.ui2;

import android.view.View;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.v38s.KebijakanPrivacyActivity;
import com.v38s.models.SyaratItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PrivacyPolicyCallback implements SwipeRefreshLayout.OnRefreshListener, Response.Listener, Response.ErrorListener {
    public final KebijakanPrivacyActivity activity;

    public PrivacyPolicyCallback(KebijakanPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        KebijakanPrivacyActivity kebijakanPrivacyActivity = this.activity;
        kebijakanPrivacyActivity.swipeRefreshLayout.setRefreshing(false);
        kebijakanPrivacyActivity.showLoading(false);
        // A VolleyError may carry no message, in which case the toast ends in "null".
        Toast.makeText(kebijakanPrivacyActivity, "Terjadi kesalahan: " + volleyError.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Object obj) {
        // The response must be a JSONObject; any other type throws ClassCastException.
        JSONObject jSONObject = (JSONObject) obj;
        KebijakanPrivacyActivity kebijakanPrivacyActivity = this.activity;
        kebijakanPrivacyActivity.swipeRefreshLayout.setRefreshing(false);
        kebijakanPrivacyActivity.showLoading(false);
        try {
            // A missing or non-boolean success field throws JSONException and ends in the
            // parsing-error toast.
            if (jSONObject.getBoolean("success")) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                // Each entry needs id, title and isi, otherwise getInt or getString throws into
                // the catch below.
                kebijakanPrivacyActivity.itemList.clear();
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                    kebijakanPrivacyActivity.itemList.add(new SyaratItem(jSONObject2.getInt("id"), jSONObject2.getString("title"), jSONObject2.getString("isi")));
                }
                kebijakanPrivacyActivity.adapter.notifyDataSetChanged();
                // An empty data array shows "Tidak ada data" in place of the list.
                if (kebijakanPrivacyActivity.itemList.isEmpty()) {
                    kebijakanPrivacyActivity.emptyText.setText("Tidak ada data");
                    kebijakanPrivacyActivity.emptyText.setVisibility(View.VISIBLE);
                    kebijakanPrivacyActivity.recyclerView.setVisibility(View.GONE);
                } else {
                    kebijakanPrivacyActivity.emptyText.setVisibility(View.GONE);
                    kebijakanPrivacyActivity.recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                // Falls back to a default text when the server sends no message.
                String strOptString = jSONObject.optString("message", "Gagal mengambil data");
                kebijakanPrivacyActivity.emptyText.setText(strOptString);
                kebijakanPrivacyActivity.emptyText.setVisibility(View.VISIBLE);
                kebijakanPrivacyActivity.recyclerView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(kebijakanPrivacyActivity, "Parsing error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onRefresh() {
        // Only starts the reload; the spinner is stopped in onResponse and onErrorResponse.
        this.activity.loadData();
    }
}
