package messaging;

import android.app.Application;
import display.OverlayWindowManager;

/** Declares library internals for code that nothing in the app reaches. */
public class MessageDisplay {
    public OverlayWindowManager windowManager;
    public Application application;
}
