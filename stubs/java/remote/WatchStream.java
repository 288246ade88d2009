package remote;

/** Declares library internals for code that nothing in the app reaches. */
public class WatchStream {
    public boolean isOpen(Object... args) { return false; }
    public <R> R close(Object... args) { return null; }
}
