package app.ui2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.v38s.DashboardActivity;

import scroll.ScrollStateListener;

/**
 * Keeps pull-to-refresh in step with the dashboard's scroll state.
 */
public final class DashboardScrollListener implements ScrollStateListener {
    public final DashboardActivity activity;

    public DashboardScrollListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void onScrollStateChanged(int state) {
        SwipeRefreshLayout refreshLayout = this.activity.refreshLayout;

        if (refreshLayout != null) {
            // Refresh is enabled only for state 0 and disabled for any other state. A null layout
            // is skipped.
            refreshLayout.setEnabled(state == 0);
        }
    }
}
