package display;

/** Declares library internals for code that nothing in the app reaches. */
public class OverlayWindowManager {
    public binding.BindingWrapper current;
    public static <R> R getInsets(Object... args) { return null; }
}
