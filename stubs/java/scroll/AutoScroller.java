package scroll;

import widget.FingerprintResultHolder;

/** Declares library internals for code that nothing in the app reaches. */
public class AutoScroller {
    public FingerprintResultHolder targetView;
    public ScrollRamp ramp;
    public boolean animating;
    public boolean needsReset;
    public boolean shouldAnimate(Object... args) { return false; }
    public boolean needsCancel;
    public android.widget.ListView listView;
}
