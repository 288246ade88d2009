/*
 * Enables the dashboard's pull-to-refresh only while the app bar is fully expanded, re-evaluated
 * on each app bar offset change.
 */
package app.ui2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.v38s.DashboardActivity;

import com.google.android.material.appbar.AppBarLayout;

public final class DashboardScrollListener implements AppBarLayout.OnOffsetChangedListener {
    public final DashboardActivity activity;

    public DashboardScrollListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int state) {
        SwipeRefreshLayout refreshLayout = this.activity.refreshLayout;

        if (refreshLayout != null) {
            // The second argument is the vertical offset, 0 when fully expanded and negative while
            // collapsing, so a drag on a collapsed bar scrolls instead of refreshing.
            refreshLayout.setEnabled(state == 0);
        }
    }
}
