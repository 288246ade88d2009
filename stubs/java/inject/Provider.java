package inject;

/** Declares library internals for code that nothing in the app reaches. */
public interface Provider {
    default <R> R get(Object... args) { return null; }
}
