package common;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class ConnectionOutcome {
    public ConnectionOutcome(Object... args) { }
}
