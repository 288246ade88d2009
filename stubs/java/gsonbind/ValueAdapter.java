package gsonbind;

/** Declares library internals for code that nothing in the app reaches. */
public class ValueAdapter {
    public static <R> R read(Object... args) { return null; }
}
