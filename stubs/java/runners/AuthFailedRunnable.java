package runners;

/** Declares library internals for code that nothing in the app reaches. */
public class AuthFailedRunnable implements Runnable {
    public void run() { }

    public AuthFailedRunnable(Object... args) { }
}
