package lottie;

/** Declares library internals for code that nothing in the app reaches. */
public class CompositionFactory {
    public static <R> R fromJsonStream(Object... args) { return null; }
    public static <R> R fromZipStream(Object... args) { return null; }
}
