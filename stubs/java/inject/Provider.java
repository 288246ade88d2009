package inject;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public interface Provider {
    default <R> R get(Object... args) { return null; }
}
