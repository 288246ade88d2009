package camera;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class PreviewScaler {
    public static <R> R scale(Object... args) { return null; }
}
