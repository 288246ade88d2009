package app.ui2;

import com.v38s.SemuamenuActivity;

public final class MenuRefreshListener implements refresh.ResponseCallback {
    public final SemuamenuActivity activity;

    public MenuRefreshListener(SemuamenuActivity smuamenuActivity) {
        this.activity = smuamenuActivity;
    }

    @Override
    public final void onRefresh() {
        SemuamenuActivity semuamenuActivity = this.activity;
        // The menu is rebuilt before the spinner is stopped, so the indicator clears only after
        // repopulating.
        semuamenuActivity.populateMenuGroups();
        semuamenuActivity.refreshLayout.setRefreshing(false);
    }
}
