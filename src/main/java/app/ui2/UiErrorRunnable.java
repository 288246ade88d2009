/*
 * Carries one of three NFC scan error outcomes to the UI thread for ScanEmoneyActivity and applies
 * it to the activity's views when run. It touches views, so it must run on the main thread, which
 * NfcReaderCallback ensures by posting it through runOnUiThread.
 */
package app.ui2;

import android.widget.Toast;

import com.v38s.ScanEmoneyActivity;

public final class UiErrorRunnable implements Runnable {
    public final int type;
    public final ScanEmoneyActivity activity;

    public UiErrorRunnable(ScanEmoneyActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Type 0 changes only the status text; type 1 also resets card number and balance to
        // dashes; any other value adds a long toast to the status message.
        switch (this.type) {
            case 0:
                this.activity.statusText.setText("Kartu tidak mendukung teknologi yang diperlukan.");
                break;
            case 1:
                this.activity.statusText.setText("Kartu e-Toll tidak dikenal.");
                this.activity.cardNumberText.setText("Nomor Kartu: -");
                this.activity.balanceText.setText("Saldo: -");
                break;
            default:
                ScanEmoneyActivity scanEmoneyActivity = this.activity;
                Toast.makeText(scanEmoneyActivity, "Gagal membaca kartu.", Toast.LENGTH_LONG).show();
                this.activity.statusText.setText("Kesalahan saat membaca kartu.");
                break;
        }
    }
}
