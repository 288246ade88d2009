package abtesting;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class AbTesting {
    public <R> R reportActive(Object... args) { return null; }
}
