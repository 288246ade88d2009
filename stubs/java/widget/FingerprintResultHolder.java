package widget;

/** Declares library internals for code that nothing in the app reaches. */
public class FingerprintResultHolder {
    public <R> R onTouchEvent(Object... args) { return null; }
    public <R> R postOnAnimation(Object... args) { return null; }
    public Object hoverRunnable;
    public <R> R drawableStateChanged(Object... args) { return null; }
}
