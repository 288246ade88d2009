/*
 * Routes taps on the dashboard's menu items, chosen by an action code fixed at construction, to
 * the matching screen or to the balance toggle. Codes 0, 1, 2, 4, 5, 6 and 7 open the top-up,
 * bank, convert, news, promo, history and QRIS screens, code 3 masks or reveals the balance, and
 * every other code opens the profile. Only the convert and news launches catch exceptions from
 * startActivity and show a toast instead; the others let such an exception propagate.
 */
package app.ui2;

import com.v38s.R;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.v38s.BankActivity;
import com.v38s.ConvertActivity;
import com.v38s.DashboardActivity;
import com.v38s.NewsActivity;
import com.v38s.ProfileActivity;
import com.v38s.PromoActivity;
import com.v38s.QrisActivity;
import com.v38s.RiwayatActivity;
import com.v38s.TopUpActivity;

import java.util.HashSet;

public final class DashboardMenuClickListener implements View.OnClickListener {
    public final DashboardActivity activity;
    /**
     * Selects the branch in onClick; values outside 0 to 7 fall through to the profile screen.
     */
    public final int action;

    public DashboardMenuClickListener(DashboardActivity dashboardActivity, int action) {
        this.activity = dashboardActivity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                HashSet menuCategories = DashboardActivity.menuCategories;
                DashboardActivity dashboardActivity = this.activity;
                dashboardActivity.getClass();
                // Launched with no extras or flags, so the new screen stacks on top of the
                // dashboard and Back returns here.
                dashboardActivity.startActivity(new Intent(dashboardActivity, TopUpActivity.class));
                return;
            }
            case 1: {
                HashSet menuCategories = DashboardActivity.menuCategories;
                DashboardActivity dashboardActivity = this.activity;
                dashboardActivity.getClass();
                dashboardActivity.startActivity(new Intent(dashboardActivity, BankActivity.class));
                return;
            }
            case 2: {
                HashSet menuCategories = DashboardActivity.menuCategories;
                DashboardActivity dashboardActivity = this.activity;
                dashboardActivity.getClass();
                try {
                    // A startActivity failure, such as ActivityNotFoundException when the activity
                    // is not declared, is caught and reported with a toast instead of ending the
                    // app.
                    dashboardActivity.startActivity(new Intent(dashboardActivity, ConvertActivity.class));
                    return;
                } catch (Exception e) {
                    Toast.makeText(dashboardActivity, "Aktivitas Convert tidak ditemukan.", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 3: {
                DashboardActivity dashboardActivity = this.activity;
                TextView balanceAmountText = dashboardActivity.balanceAmountText;
                // The toggle does nothing until both balanceAmountText and balanceToggleIcon are bound.
                if (balanceAmountText == null || dashboardActivity.balanceToggleIcon == null) {
                    return;
                }
                // A tap on the shown balance masks it with nine bullets; a tap on the masked one
                // shows formattedBalance again.
                if (dashboardActivity.balanceVisible) {
                    // The masked text never contains the amount, so while hidden the real figure
                    // lives only in formattedBalance.
                    balanceAmountText.setText("Rp \u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022");
                    dashboardActivity.balanceToggleIcon.setImageResource(R.drawable.ic_eye_closed);
                } else {
                    // formattedBalance is shown as stored, without reformatting; a null value
                    // shows as empty text.
                    balanceAmountText.setText(dashboardActivity.formattedBalance);
                    dashboardActivity.balanceToggleIcon.setImageResource(R.drawable.ic_eye_open);
                }
                // The flag flips after the text changes, so afterwards balanceVisible matches what
                // the text now shows.
                dashboardActivity.balanceVisible = !dashboardActivity.balanceVisible;
                return;
            }
            case 4: {
                HashSet menuCategories = DashboardActivity.menuCategories;
                DashboardActivity dashboardActivity = this.activity;
                dashboardActivity.getClass();
                try {
                    dashboardActivity.startActivity(new Intent(dashboardActivity, NewsActivity.class));
                    return;
                } catch (Exception e) {
                    Toast.makeText(dashboardActivity, "Halaman Berita tidak ditemukan.", Toast.LENGTH_SHORT).show();
                    // Unlike the convert branch, this one also prints the stack trace.
                    e.printStackTrace();
                    return;
                }
            }
            case 5: {
                HashSet menuCategories = DashboardActivity.menuCategories;
                DashboardActivity dashboardActivity = this.activity;
                dashboardActivity.getClass();
                dashboardActivity.startActivity(new Intent(dashboardActivity, PromoActivity.class));
                return;
            }
            case 6: {
                HashSet menuCategories = DashboardActivity.menuCategories;
                DashboardActivity dashboardActivity = this.activity;
                dashboardActivity.getClass();
                dashboardActivity.startActivity(new Intent(dashboardActivity, RiwayatActivity.class));
                return;
            }
            case 7: {
                HashSet menuCategories = DashboardActivity.menuCategories;
                DashboardActivity dashboardActivity = this.activity;
                dashboardActivity.getClass();
                dashboardActivity.startActivity(new Intent(dashboardActivity, QrisActivity.class));
                return;
            }
            // Reached for code 8 and any other unlisted value, including negatives.
            default: {
                HashSet menuCategories = DashboardActivity.menuCategories;
                DashboardActivity dashboardActivity = this.activity;
                dashboardActivity.getClass();
                dashboardActivity.startActivity(new Intent(dashboardActivity, ProfileActivity.class));
                return;
            }
        }
    }
}
