/*
 * Drives a once-per-second countdown on the screen's main handler by reposting itself until the
 * counter reaches zero.
 */
package tasks;

import com.v38s.PulsaProses;

/**
 * The redirect countdown of PulsaProses. Each run lowers countdownSeconds by one, shows
 * "Mengalihkan ke <screen> dalam n detik..." and runs again a second later; at 0 it runs the
 * navigation step instead. kind is the caller's task id (7).
 */
public final class CountdownTask implements Runnable {
    public final PulsaProses proses;
    public final String screen;
    public final Runnable navigation;
    public final int kind;

    public CountdownTask(PulsaProses proses, String screen, Runnable navigation, int kind) {
        this.proses = proses;
        this.screen = screen;
        this.navigation = navigation;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // With countdownSeconds at 3, the runs show 2, 1 and 0 one second apart and the fourth run
        // navigates, about three seconds after the first.
        if (proses.countdownSeconds > 0) {
            proses.countdownSeconds--;
            proses.showRedirectMessage(screen);
            // The same instance is reposted, so removing it from mainHandler stops the countdown.
            proses.mainHandler.postDelayed(this, 1000L);
        } else {
            navigation.run();
        }
    }
}
