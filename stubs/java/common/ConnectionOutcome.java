package common;

/** Declares library internals for code that nothing in the app reaches. */
public class ConnectionOutcome {
    public ConnectionOutcome(Object... args) { }
}
