package common;

/** Declares library internals for code that nothing in the app reaches. */
public class Timestamp {
    public Timestamp(Object... args) { }
}
