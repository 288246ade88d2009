package messaging;

import android.app.Application;
import display.OverlayWindowManager;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class MessageDisplay {
    public OverlayWindowManager windowManager;
    public Application application;
}
