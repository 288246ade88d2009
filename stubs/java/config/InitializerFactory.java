package config;

/** Declares library internals for code that nothing in the app reaches. */
public class InitializerFactory {
    public static <R> R get(Object... args) { return null; }
}
