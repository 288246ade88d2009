package camera;

/** Declares library internals for code that nothing in the app reaches. */
public class PreviewScaler {
    public static <R> R scale(Object... args) { return null; }
}
