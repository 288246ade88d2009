/*
 * Drives a one-second countdown on EmoneyProses and then leaves for another screen. Kind 0 ends at
 * RiwayatActivity and any other kind ends at EmoneyActivity. Each run either lowers
 * redirectCountdown, shows it with a label and reposts itself on mainHandler, or, once the count
 * is zero, starts the target and finishes EmoneyProses. The count and the handler belong to the
 * activity, so the starting value is whatever redirectCountdown holds when the first run happens.
 */
package app.ui2;

import android.content.Intent;

import com.v38s.EmoneyActivity;
import com.v38s.EmoneyProses;
import com.v38s.RiwayatActivity;

public final class RedirectCountdownTask implements Runnable {
    public final int kind;
    public final EmoneyProses proses;

    public RedirectCountdownTask(EmoneyProses proses, int kind) {
        this.kind = kind;
        this.proses = proses;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                EmoneyProses p = this.proses;
                // A null binding stops the loop without navigating.
                if (p.binding == null) return;
                // The count drops before it is shown. With redirectCountdown = 3 the view shows 2,
                // 1, 0, and the fourth run navigates, three seconds after the first.
                if (p.redirectCountdown > 0) {
                    int i = p.redirectCountdown - 1;
                    p.redirectCountdown = i;
                    p.showRedirectCountdown(i, "Riwayat");
                    p.mainHandler.postDelayed(this, 1000L);
                } else {
                    p.getClass();
                    p.startActivity(new Intent(p, RiwayatActivity.class));
                    p.finish();
                }
                break;
            }
            default: {
                EmoneyProses p = this.proses;
                if (p.binding == null) return;

                // This branch differs from kind 0 only in the label shown and the destination
                // screen.
                if (p.redirectCountdown > 0) {
                    int i = p.redirectCountdown - 1;
                    p.redirectCountdown = i;
                    p.showRedirectCountdown(i, "Emoney");
                    p.mainHandler.postDelayed(this, 1000L);
                } else {
                    p.getClass();
                    p.startActivity(new Intent(p, EmoneyActivity.class));
                    p.finish();
                }
                break;
            }
        }
    }
}
