package transport;

/** Declares library internals for code that nothing in the app reaches. */
public class ShutdownTask implements Runnable {
    public void run() { }

    public ShutdownTask(Object... args) { }
}
