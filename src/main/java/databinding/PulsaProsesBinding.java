/*
 * Holds the views of the PulsaProses result screen as final fields, set once by the constructor so
 * callers reach each view without a lookup.
 */
package databinding;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding for activity_pulsa_proses: the views PulsaProses binds, in its constructor order.
 */
public final class PulsaProsesBinding {
    public final CoordinatorLayout root;
    public final LottieAnimationView animationView;
    public final SwipeRefreshLayout swipeRefresh;
    public final MaterialToolbar toolbar;
    /**
     * The nine text views take the constructor's TextView arguments by position, so swapping two
     * parameters at a call site would show values in the wrong fields with no error.
     */
    public final TextView countdown, discount, price, customerno, description, product, refid, sn, status;

    /**
     * Stores every argument unchanged and checks nothing for null, so the caller must pass views
     * already found in the inflated layout.
     */
    public PulsaProsesBinding(CoordinatorLayout root, LottieAnimationView animationView,
            SwipeRefreshLayout swipeRefresh, MaterialToolbar toolbar, TextView countdown,
            TextView discount, TextView price, TextView customerno, TextView description,
            TextView product, TextView refid, TextView sn, TextView status) {
        this.root = root;
        this.animationView = animationView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.countdown = countdown;
        this.discount = discount;
        this.price = price;
        this.customerno = customerno;
        this.description = description;
        this.product = product;
        this.refid = refid;
        this.sn = sn;
        this.status = status;
    }
}
