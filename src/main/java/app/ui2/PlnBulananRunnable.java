/*
 * Performs one UI step for the monthly PLN bill screen, with the activity taken from the payload
 * handler's target: code 0 hides the loading bar, and any other code shows an invalid-response
 * toast without posting a notification.
 */
package app.ui2;

import android.view.View;
import android.widget.Toast;

import com.v38s.PlnBulananActivity;

public final class PlnBulananRunnable implements Runnable {
    public final int action;
    public final PayloadHandler holder;

    public PlnBulananRunnable(PayloadHandler payloadHandler, int action) {
        this.action = action;
        this.holder = payloadHandler;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((PlnBulananActivity) this.holder.target).loadingBar.setVisibility(View.GONE);
                return;
            default:
                Toast.makeText((PlnBulananActivity) this.holder.target, "Respon API tidak valid", Toast.LENGTH_SHORT).show();
        }
    }
}
