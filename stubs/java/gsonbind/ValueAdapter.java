package gsonbind;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class ValueAdapter {
    public static <R> R read(Object... args) { return null; }
}
