/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package tokens;

public class TokenRefresher {
    public static final logging.LogChannel LOGGER = new logging.LogChannel();
    public long retryDelaySeconds;
    public long nextRefreshTimeMillis;
    public android.os.Handler handler;
    public Runnable refreshRunnable;
}
