package immutable;

/** Declares library internals for code that nothing in the app reaches. */
public class ImmutableKeySet {
    public java.util.Map map;
    public <R> R iterator(Object... args) { return null; }
    public <R> R insert(Object... args) { return null; }
}
