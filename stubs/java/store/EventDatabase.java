package store;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class EventDatabase {
    public <R> R runCriticalSection(Object... args) { return null; }
}
