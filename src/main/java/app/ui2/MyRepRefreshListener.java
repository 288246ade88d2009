/*
 * A swipe-to-refresh handler for MyRepActivity. It calls fetchProducts and, unlike the menu
 * handler, does not touch the spinner.
 */
package app.ui2;

import com.v38s.MyRepActivity;

public final class MyRepRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    public final MyRepActivity activity;

    public MyRepRefreshListener(MyRepActivity myRepActivity) {
        this.activity = myRepActivity;
    }

    @Override
    public final void onRefresh() {
        this.activity.fetchProducts();
    }
}
