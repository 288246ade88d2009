package inject;

/** Declares library internals for code that nothing in the app reaches. */
public class ScopedProviders {
    public static <R> R cached(Object... args) { return null; }
}
