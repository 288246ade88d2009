package config;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class InitializerFactory {
    public static <R> R get(Object... args) { return null; }
}
