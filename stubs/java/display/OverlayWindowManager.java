package display;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class OverlayWindowManager {
    public binding.BindingWrapper current;
    public static <R> R getInsets(Object... args) { return null; }
}
