package inject;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class ScopedProviders {
    public static <R> R cached(Object... args) { return null; }
}
