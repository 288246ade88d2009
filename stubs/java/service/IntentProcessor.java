package service;

/** Declares library internals for code that nothing in the app reaches. */
public class IntentProcessor {
    public <R> R handleIntent(Object... args) { return null; }
}
