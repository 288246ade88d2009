/*
 * Runs one of two UI reactions for the monthly PLN bill screen, taking the activity from the
 * callback's target. Code 0 only hides the loading bar; any other code shows an invalid-response
 * toast and posts a failure notification through the activity's static helper.
 */
package app.ui2;

import android.view.View;

import android.widget.Toast;

import app.net.MultiplexCallback;

import com.v38s.PlnBulananActivity;

public final class PlnBulananFailureRunnable implements Runnable {
    public final int action;
    public final MultiplexCallback callback;

    public PlnBulananFailureRunnable(MultiplexCallback callback, int action) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.action) {

            case 0:
                ((PlnBulananActivity) this.callback.target).loadingBar.setVisibility(View.GONE);
                return;

            default:
                PlnBulananActivity plnBulananActivity = (PlnBulananActivity) this.callback.target;
                Toast.makeText(plnBulananActivity, "Respon API tidak valid", Toast.LENGTH_SHORT).show();
                PlnBulananActivity.showTransactionNotification(plnBulananActivity, "Pembayaran Gagal", "Terjadi kesalahan saat memproses data.");
        }
    }
}
