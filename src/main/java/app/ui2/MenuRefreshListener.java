/*
 * A swipe-to-refresh handler for SemuamenuActivity. It calls loadMenus and hides the refresh
 * spinner as soon as that call returns.
 */
package app.ui2;

import com.v38s.SemuamenuActivity;

public final class MenuRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    public final SemuamenuActivity activity;

    public MenuRefreshListener(SemuamenuActivity smuamenuActivity) {
        this.activity = smuamenuActivity;
    }

    @Override
    public final void onRefresh() {
        SemuamenuActivity semuamenuActivity = this.activity;
        semuamenuActivity.loadMenus();
        semuamenuActivity.refreshLayout.setRefreshing(false);
    }
}
