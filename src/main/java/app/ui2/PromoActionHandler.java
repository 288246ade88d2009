/*
 * Holds the PromoActivity and, as its pull-to-refresh listener, reloads the promo list whenever
 * the user swipes down.
 */
package app.ui2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.v38s.PromoActivity;

/**
 * PromoActivity's adapter context (a promo row tap reads activity to return the chosen promo) and
 * its pull-to-refresh listener, which reloads the promos.
 */
public final class PromoActionHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final PromoActivity activity;

    public PromoActionHandler(PromoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // Every refresh is passed straight to the activity's loader.
        activity.loadPromos();
    }
}
