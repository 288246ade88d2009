/*
 * Writes each newly selected pager position into the banner screen's currentPage field.
 */
package pager;

import androidx.viewpager2.widget.ViewPager2;

import com.v38s.BannerActivity;

/**
 * Keeps BannerActivity.currentPage on the page shown, so auto-scroll continues from a page the
 * user swiped to.
 */
public final class BannerPageCallback extends ViewPager2.OnPageChangeCallback {
    public final BannerActivity activity;

    public BannerPageCallback(BannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        // Runs for swipes and for programmatic page changes alike, so the field tracks the visible
        // page either way.
        activity.currentPage = position;
    }
}
