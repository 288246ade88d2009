package viewcompat;

/** Declares library internals for code that nothing in the app reaches. */
public class InsetsImpl {
    public boolean isConsumed(Object... args) { return false; }
}
