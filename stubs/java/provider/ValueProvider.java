package provider;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public interface ValueProvider {
    default Object provide() { return null; }
}
