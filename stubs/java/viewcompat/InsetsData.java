package viewcompat;

/** Declares library internals for code that nothing in the app reaches. */
public class InsetsData {
    public <R> R getLeft(Object... args) { return null; }
    public <R> R getTop(Object... args) { return null; }
    public <R> R getRight(Object... args) { return null; }
}
