package immutable;

/** Declares library internals for code that nothing in the app reaches. */
public class PersistentSet {
    public <R> R iterator(Object... args) { return null; }
    public static <R> R with(Object... args) { return null; }
    public static <R> R without(Object... args) { return null; }
}
