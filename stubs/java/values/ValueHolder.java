package values;

/** Declares library internals for code that nothing in the app reaches. */
public interface ValueHolder {
    default Object getValue() { return null; }
}
