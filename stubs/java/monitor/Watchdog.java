package monitor;

/** Declares library internals for code that nothing in the app reaches. */
public class Watchdog {
    public boolean active;
    public <R> R cancel(Object... args) { return null; }
}
