package abtesting;

/** Declares library internals for code that nothing in the app reaches. */
public class AbTesting {
    public <R> R reportActive(Object... args) { return null; }
}
