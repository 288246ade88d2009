/*
 * Receives the answers of three list loads and sends each to its screen, casting target according
 * to kind. OkHttp answers belong to the banner screen: both paths hand off to ActionRunnable on
 * the UI thread, failures as task 16 and bodies as task 17. Retrofit answers for kind 28 rebuild
 * the deposit option cards. Any other kind fills the dashboard menu after removing the call from
 * the dashboard's pending list.
 */
package loaders;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.card.MaterialCardView;
import com.v38s.BannerActivity;
import com.v38s.ConvertActivity;
import com.v38s.DashboardActivity;
import com.v38s.R;
import com.v38s.models.DepositoDetail;
import com.v38s.models.DepositoListResponse;
import com.v38s.models.MenuItemModel;
import com.v38s.models.MenuResponse;

import java.io.IOException;

import app.ui.tasks.ActionRunnable;
import app.ui2.DepositOrWaClickListener;

/**
 * Loads list data for three screens; kind picks the branch. 27: banner URLs of BannerActivity
 * (OkHttp, parsed by ActionRunnable 17), 28: deposit options of ConvertActivity (Retrofit), 29: the
 * dashboard menu (Retrofit).
 */
public final class BannerLoader implements okhttp3.Callback, retrofit2.Callback {
    /**
     * Selects the Retrofit branch: 28 means deposit options, and every other value is treated as
     * the dashboard.
     */
    public final int kind;
    /**
     * The screen the answer goes to; its runtime class must match kind, or the casts below throw
     * ClassCastException.
     */
    public final Object target;

    public BannerLoader(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        ((BannerActivity) target).runOnUiThread(new ActionRunnable(16, this, e));
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // The body is read here on the OkHttp worker thread, because string() blocks and can be
        // called only once; a missing body reaches task 17 as an empty string.
        String body = response.body() != null ? response.body().string() : "";
        ((BannerActivity) target).runOnUiThread(new ActionRunnable(17, this, body));
    }

    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response) {
        if (kind == 28) {
            ConvertActivity activity = (ConvertActivity) target;
            // Loading ends before the checks, so the spinner stops on both the error path and the
            // success path.
            activity.setLoading(false);
            DepositoListResponse body = (DepositoListResponse) response.body();
            if (!response.isSuccessful() || body == null || body.getData() == null) {
                // Prefers the server's own message and falls back to a fixed text when there is no
                // body or no message, for example on an HTTP error with an empty body.
                Toast.makeText(activity, body != null && body.getMessage() != null ? body.getMessage() : "Gagal memuat pilihan deposito", Toast.LENGTH_SHORT).show();
                return;
            }
            LinearLayout container = activity.findViewById(R.id.deposit_options_layout);
            // Clears the cards of an earlier load, so repeated loads do not stack duplicates.
            container.removeAllViews();
            for (DepositoDetail detail : body.getData()) {
                MaterialCardView card = new MaterialCardView(activity);
                TextView text = new TextView(activity);
                text.setPadding(24, 24, 24, 24);
                // Min and max are cast to long for formatRupiah, so any fraction of a rupiah is
                // dropped from the shown range.
                text.setText("Tenor " + detail.getTenor() + " bulan, profit " + detail.getProfitPercent() + "%\nMin "
                        + DashboardActivity.formatRupiah((long) detail.getMinDeposit()) + " - Maks "
                        + DashboardActivity.formatRupiah((long) detail.getMaxDeposit()));
                card.addView(text);
                // Each card gets its own listener carrying its DepositoDetail, so a tap acts on
                // that option only.
                card.setOnClickListener(new DepositOrWaClickListener(activity, detail, card, 0));
                container.addView(card, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return;
        }
        DashboardActivity activity = (DashboardActivity) target;
        // The call leaves the pending list before the finishing check, so a closing screen still
        // drops it.
        DashboardActivity.removePendingCall(activity, call);
        MenuResponse body = (MenuResponse) response.body();
        // A closing screen or an unsuccessful answer changes nothing, so the previous menu stays.
        if (activity.isFinishing() || activity.isDestroyed() || !response.isSuccessful() || body == null || !body.isSuccess()) return;
        activity.menuItems.clear();
        // menuItems keeps every app from the answer, while the adapter gets only the filtered
        // subset built below.
        activity.menuItems.addAll(body.getApps());
        // Only the categories the dashboard knows are shown; "SEMUA MENU" hands on the others.
        java.util.ArrayList<Object> shown = new java.util.ArrayList<>();
        for (MenuItemModel item : body.getApps()) {
            // Names are upper-cased before the lookup, so an app named "pulsa" matches an entry
            // "PULSA"; items with no name are skipped.
            if (item.getAppName() != null && DashboardActivity.menuCategories.contains(item.getAppName().toUpperCase())) {
                shown.add(item);
            }
        }
        if (activity.menuAdapter != null) {
            // The adapter's list is replaced rather than edited, then redrawn in full; if the
            // adapter is not made yet, only menuItems is updated.
            activity.menuAdapter.items = shown;
            activity.menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onFailure(retrofit2.Call call, Throwable t) {
        if (kind == 28) {
            ConvertActivity activity = (ConvertActivity) target;
            activity.setLoading(false);
            Toast.makeText(activity, "Gagal memuat pilihan deposito: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // For the dashboard a failure only removes the pending call; no message is shown and the
        // menu keeps its contents.
        DashboardActivity.removePendingCall((DashboardActivity) target, call);
    }
}
