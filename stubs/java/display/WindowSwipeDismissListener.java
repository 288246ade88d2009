package display;

/** Declares library internals for code that nothing in the app reaches. */
public class WindowSwipeDismissListener extends SwipeDismissListener {
    public WindowSwipeDismissListener(Object... args) { }
}
