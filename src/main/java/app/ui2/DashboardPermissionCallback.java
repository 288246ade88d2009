/*
 * Serves the dashboard as both the result callback of a permission request and its pull-to-refresh
 * listener. A denial shows a long toast warning that notifications may not appear, while a grant
 * shows nothing. A refresh asks the activity to reload the profile.
 */
package app.ui2;

import android.widget.Toast;

import com.v38s.DashboardActivity;

import java.util.HashSet;

import androidx.activity.result.ActivityResultCallback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class DashboardPermissionCallback implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final DashboardActivity activity;

    public DashboardPermissionCallback(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public void onActivityResult(Object o) {
        // The result must be a non-null Boolean; unboxing null would throw NullPointerException.
        Boolean granted = (Boolean) o;
        HashSet menuCategories = DashboardActivity.menuCategories;
        DashboardActivity dashboardActivity = this.activity;
        dashboardActivity.getClass();
        if (!granted.booleanValue()) {
            Toast.makeText(dashboardActivity, "Izin notifikasi ditolak. Notifikasi mungkin tidak akan muncul.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRefresh() {
        HashSet menuCategories = DashboardActivity.menuCategories;
        this.activity.fetchProfile();
    }
}
