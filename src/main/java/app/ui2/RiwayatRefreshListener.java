package app.ui2;

import com.v38s.RiwayatActivity;

/**
 * Each refresh callback reloads the full transaction list.
 */
public final class RiwayatRefreshListener implements z0.i_2 {
    public final RiwayatActivity activity;

    public RiwayatRefreshListener(RiwayatActivity riwayatActivity) {
        this.activity = riwayatActivity;
    }

    @Override
    public final void c() {
        int i = RiwayatActivity.DEFAULT_TAB;
        this.activity.loadTransactions();
    }
}
