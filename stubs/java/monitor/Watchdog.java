package monitor;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class Watchdog {
    public boolean active;
    public <R> R cancel(Object... args) { return null; }
}
