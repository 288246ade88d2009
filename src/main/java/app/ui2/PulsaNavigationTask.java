/*
 * Leaves PulsaProses for another screen. Kind 0 opens PulsaActivity and any other kind opens
 * RiwayatActivity; both then finish PulsaProses, so pressing back on the new screen does not
 * return to it.
 */
package app.ui2;

import android.content.Intent;

import com.v38s.PulsaActivity;
import com.v38s.PulsaProses;
import com.v38s.RiwayatActivity;

public final class PulsaNavigationTask implements Runnable {
    public final int kind;
    public final PulsaProses proses;

    public PulsaNavigationTask(PulsaProses proses, int kind) {
        this.kind = kind;
        this.proses = proses;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                int i = PulsaProses.DEFAULT_FLAGS;
                PulsaProses p = this.proses;
                p.getClass();
                p.startActivity(new Intent(p, PulsaActivity.class));
                // Calling finish after startActivity removes PulsaProses from the back stack once
                // the next screen has been requested.
                p.finish();
                break;
            }
            default: {
                int i = PulsaProses.DEFAULT_FLAGS;
                PulsaProses p = this.proses;
                p.getClass();
                p.startActivity(new Intent(p, RiwayatActivity.class));
                p.finish();
                break;
            }
        }
    }
}
