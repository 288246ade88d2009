/*
 * Waits 15 seconds with one-second ticks that do nothing, then opens the history screen and
 * finishes the PLN screen.
 */
package timers;

import android.content.Intent;
import android.os.CountDownTimer;

import com.v38s.PlnProsesActivity;
import com.v38s.RiwayatActivity;

/**
 * Started on the PLN result screen after a successful purchase: counts down 15 s, then opens the
 * history, as the other purchase result screens (PulsaProses, EmoneyProses) do after a success.
 */
public final class PollTimer extends CountDownTimer {
    private final PlnProsesActivity activity;

    public PollTimer(PlnProsesActivity activity) {
        // 15000 ms in total with 1000 ms ticks; nothing happens until the owner calls start().
        super(15000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.startActivity(new Intent(activity, RiwayatActivity.class));
        // finish follows startActivity, so back from the history does not return to the result
        // screen.
        activity.finish();
    }
}
