/*
 * Runnable that reports the result of a PIN reset on ResetPinActivity: mode 0 shows a success
 * toast and closes the screen, and any other mode shows a failure toast.
 */
package app.ui2;

import android.widget.Toast;

import com.v38s.ResetPinActivity;

public final class ResetPinResultRunnable implements Runnable {
    public final int mode;
    public final ResetPinActivity activity;

    public ResetPinResultRunnable(ResetPinActivity resetPinActivity, int i) {
        mode = i;
        activity = resetPinActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                int i = ResetPinActivity.DEFAULT_TAB;
                activity.getClass();
                Toast.makeText(activity, "PIN baru berhasil dikirim ke WhatsApp Anda", Toast.LENGTH_LONG).show();
                activity.finish();
                break;
            // The screen is not finished on failure, so the user can try again from it.
            default:
                int i2 = ResetPinActivity.DEFAULT_TAB;
                activity.getClass();
                Toast.makeText(activity, "Gagal mengirim PIN. Coba lagi", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
