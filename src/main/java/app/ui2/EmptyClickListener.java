/*
 * Click listener whose taps have no visible effect: onClick returns at once for every action code,
 * and the private handleClick has an empty body.
 */
package app.ui2;

import android.view.View;

import com.v38s.DashboardActivity;

import java.util.HashSet;

public final class EmptyClickListener implements View.OnClickListener {
    public final int action;

    public EmptyClickListener(int action) {
        this.action = action;
    }

    private final void handleClick(View view) {
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {

            case 0:
                HashSet menuCategories = DashboardActivity.menuCategories;
                return;


            default:
                return;
        }
    }
}
