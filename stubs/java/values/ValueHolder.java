package values;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public interface ValueHolder {
    default Object getValue() { return null; }
}
