package widgetcompat;

/** Declares library internals for code that nothing in the app reaches. */
public class FitWindowsApi29 {
    public static <R> R computeSystemWindowInsets(Object... args) { return null; }
}
