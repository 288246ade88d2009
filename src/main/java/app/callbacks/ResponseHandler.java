/*
 * Handles the replies of several network requests in one callback class, choosing the branch by
 * kind and casting target to the screen that branch updates. OkHttp replies arrive off the main
 * thread, so those branches read and parse the body there and hand the view work to runOnUiThread.
 * Retrofit on Android delivers its callbacks on the main thread, so those branches touch views
 * directly. The affiliate branch flattens a levels object into the activity's affiliates list, and
 * every affiliate outcome ends in showAffiliates, so the progress bar and refresh spinner always
 * stop.
 */
package app.callbacks;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.v38s.AffiliateProgramActivity;
import com.v38s.ConvertActivity;
import com.v38s.DashboardActivity;
import com.v38s.EmoneyActivity;
import com.v38s.models.SaldoResponse;
import com.v38s.models.User;
import com.v38s.models.UserResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

import app.ui.tasks.ActionRunnable;

/**
 * One callback object for several requests; kind picks the branch and target is the screen it
 * works on. 26: affiliate list (OkHttp), 27: Convert balance (Retrofit SaldoResponse), 28:
 * dashboard profile (Retrofit UserResponse), 29: e-money products (OkHttp). Kinds 8, 10 and 14 only
 * carry a target for library code.
 */
public final class ResponseHandler implements okhttp3.Callback, retrofit2.Callback {
    public final int kind;
    /**
     * Left null by the one-argument constructor, while every callback branch below dereferences
     * it.
     */
    public Object target;

    public ResponseHandler(int kind) {
        this.kind = kind;
    }

    public ResponseHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // Any kind other than 26 is treated as the e-money load; ActionRunnable 20 receives this
        // handler and the IOException.
        if (kind == 26) {
            AffiliateProgramActivity activity = (AffiliateProgramActivity) target;
            activity.runOnUiThread(() -> showAffiliates(activity, "Gagal memuat data. Periksa koneksi."));
        } else {
            ((EmoneyActivity) target).runOnUiThread(new ActionRunnable(20, this, e));
        }
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (kind == 29) {
            // string() reads the whole body on the OkHttp thread; an absent body becomes "", and
            // the body is passed on whatever the HTTP status is.
            String body = response.body() != null ? response.body().string() : "";
            ((EmoneyActivity) target).runOnUiThread(new ActionRunnable(19, this, body));
            return;
        }
        // Every kind other than 29 reaches the affiliate branch, so target must be the
        // AffiliateProgramActivity.
        AffiliateProgramActivity activity = (AffiliateProgramActivity) target;
        if (!response.isSuccessful() || response.body() == null) {
            activity.runOnUiThread(() -> showAffiliates(activity, "Gagal memuat data."));
            return;
        }
        // string() can be consumed only once, so the body is kept in a local before parsing.
        String body = response.body().string();
        try {
            JSONObject json = new JSONObject(body);
            // A missing status counts as "error", so only an explicit "success" fills the list.
            if (!"success".equals(json.optString("status", "error"))) {
                String message = json.optString("message", "Terjadi kesalahan");
                activity.runOnUiThread(() -> showAffiliates(activity, message));
                return;
            }
            // Each entry keeps its level (the key it was listed under) for the adapter.
            java.util.ArrayList<JSONObject> entries = new java.util.ArrayList<>();
            // Expected shape: {"levels":{"1":[{...}],"2":[{...}]}}. A missing or non-object levels
            // leaves the list empty, but the load still succeeds.
            JSONObject levels = json.optJSONObject("levels");
            JSONArray names = levels != null ? levels.names() : null;
            // names() is null for an empty object, so both loops guard against null. Example:
            // {"1":[a,b],"2":[c]} gives a, b and c, each tagged with its level key.
            for (int i = 0; names != null && i < names.length(); i++) {
                JSONArray list = levels.optJSONArray(names.getString(i));
                for (int j = 0; list != null && j < list.length(); j++) {
                    JSONObject entry = list.optJSONObject(j);
                    // put changes the parsed entry and returns it. Elements that are not objects
                    // are skipped, and any level field already in the entry is overwritten.
                    if (entry != null) entries.add(entry.put("level", names.getString(i)));
                }
            }
            // The list contents are swapped on the UI thread, so the adapter never sees a
            // half-filled list during layout.
            activity.runOnUiThread(() -> {
                activity.affiliates.clear();
                activity.affiliates.addAll(entries);
                // An empty result still ends the load, with a hint toast instead of an error.
                showAffiliates(activity, activity.affiliates.isEmpty() ? "Belum ada referal di bawah Anda" : null);
            });
        } catch (Exception e) {
            activity.runOnUiThread(() -> showAffiliates(activity, "Gagal memproses data."));
        }
    }

    /**
     * Ends the affiliate load of com.v38s.AffiliateProgramActivity: the list shown, the progress
     * and refresh stopped, message (if any) toasted. AffiliateErrorRunnable and ActionRunnable 15 do
     * this for the copy in com.v38s.activities.
     */
    private static void showAffiliates(AffiliateProgramActivity activity, String message) {
        // On the error paths the previous list stays as it was and is simply redrawn.
        activity.adapter.notifyDataSetChanged();
        activity.progressBar.setVisibility(android.view.View.GONE);
        activity.swipeRefresh.setRefreshing(false);
        // A null message means a successful load with entries, so nothing is toasted.
        if (message != null) Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response) {
        if (kind == 27) {
            ConvertActivity activity = (ConvertActivity) target;
            SaldoResponse saldo = (SaldoResponse) response.body();
            // The status is compared ignoring case. A non-2xx reply normally has a null Retrofit
            // body and falls to the generic message.
            if (response.isSuccessful() && saldo != null && "success".equalsIgnoreCase(saldo.getStatus())) {
                // Any fraction of the balance is dropped by the long cast before formatting.
                activity.headerText.setText("Saldo: " + DashboardActivity.formatRupiah((long) saldo.getSaldo()));
            } else {
                Toast.makeText(activity, saldo != null && saldo.getMessage() != null ? saldo.getMessage() : "Gagal memuat saldo", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Every kind other than 27 is taken as the dashboard profile load.
        DashboardActivity activity = (DashboardActivity) target;
        // Runs before the finishing check, so the call is removed from the pending list even when
        // the activity is closing.
        DashboardActivity.removePendingCall(activity, call);
        SwipeRefreshLayout refreshLayout = activity.refreshLayout;
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
        // Once the spinner has stopped, a closing activity skips all view updates and toasts.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        UserResponse body = (UserResponse) response.body();
        if (!response.isSuccessful() || body == null || body.getData() == null) {
            Toast.makeText(activity, body != null && body.getMessage() != null ? body.getMessage() : "Gagal memuat profil", Toast.LENGTH_SHORT).show();
            return;
        }
        User user = body.getData();
        String name = user.getNamaDepan() != null ? user.getNamaDepan() : "";
        // The last name is appended only when it is non-empty, so a missing one leaves no trailing
        // space; a null first name becomes "".
        if (!TextUtils.isEmpty(user.getNamaBelakang())) name += " " + user.getNamaBelakang();
        if (activity.nameText != null) activity.nameText.setText(name);
        // formattedBalance holds the balance text that the eye icon shows or masks.
        activity.formattedBalance = DashboardActivity.formatRupiah((long) user.getSaldo());
        // While the balance is hidden, only the stored text changes and the view is left as it is.
        if (activity.balanceAmountText != null && activity.balanceVisible) activity.balanceAmountText.setText(activity.formattedBalance);
        // Set only after a successful load, so failures keep the previous time.
        activity.lastUpdated = System.currentTimeMillis();
    }

    @Override
    public final void onFailure(retrofit2.Call call, Throwable t) {
        if (kind == 27) {
            Toast.makeText((ConvertActivity) target, "Gagal memuat saldo: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        DashboardActivity activity = (DashboardActivity) target;
        DashboardActivity.removePendingCall(activity, call);
        if (activity.refreshLayout != null) activity.refreshLayout.setRefreshing(false);
        // A cancelled call ends quietly; any other failure is toasted with the throwable's
        // message.
        if (!call.isCanceled()) Toast.makeText(activity, "Gagal memuat profil: " + t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
