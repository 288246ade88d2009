/*
 * Runnable that shows one of two error messages on the RiwayatActivity held by a
 * MultiCallbackAdapter: mode 0 reports a failed fetch and any other mode an empty response.
 */
package app.ui2;

import com.v38s.RiwayatActivity;

public final class RiwayatErrorRunnable implements Runnable {
    public final int mode;
    public final MultiCallbackAdapter host;

    public RiwayatErrorRunnable(MultiCallbackAdapter multiCallbackAdapter, int i) {
        mode = i;
        host = multiCallbackAdapter;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // host.target must be a RiwayatActivity, or this cast throws ClassCastException.
                RiwayatActivity riwayatActivity = (RiwayatActivity) this.host.target;
                int i = RiwayatActivity.DEFAULT_TAB;
                riwayatActivity.showError("Gagal mengambil data riwayat");
                break;
            }
            default: {
                RiwayatActivity riwayatActivity = (RiwayatActivity) this.host.target;
                int i = RiwayatActivity.DEFAULT_TAB;
                riwayatActivity.showError("Response server kosong");
                break;
            }
        }
    }
}
