package provider;

/** Declares library internals for code that nothing in the app reaches. */
public interface ValueProvider {
    default Object provide() { return null; }
}
