package remote;

/** Declares library internals for code that nothing in the app reaches. */
public class OnlineTracker {
    public Object state;
}
