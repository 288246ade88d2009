package display;

/** Declares library internals for code that nothing in the app reaches. */
public class SwipeDismissListener implements android.view.View.OnTouchListener {
    public boolean onTouch(android.view.View view, android.view.MotionEvent event) { return false; }

    public SwipeDismissListener(Object... args) { }
}
