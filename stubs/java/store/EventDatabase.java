package store;

/** Declares library internals for code that nothing in the app reaches. */
public class EventDatabase {
    public <R> R runCriticalSection(Object... args) { return null; }
}
