/*
 * Swipe-to-refresh listener that reloads the transaction list by calling loadTransactions on
 * RiwayatActivity each time the user pulls down.
 */
package app.ui2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.v38s.RiwayatActivity;

public final class RiwayatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RiwayatActivity activity;

    public RiwayatRefreshListener(RiwayatActivity riwayatActivity) {
        this.activity = riwayatActivity;
    }

    @Override
    public final void onRefresh() {
        int i = RiwayatActivity.DEFAULT_TAB;
        this.activity.loadTransactions();
    }
}
