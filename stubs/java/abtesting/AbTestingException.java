package abtesting;

/** Declares library internals for code that nothing in the app reaches. */
public class AbTestingException extends RuntimeException {
}
