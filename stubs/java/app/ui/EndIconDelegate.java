package app.ui;

import android.view.View;

/** Declares library internals for code that nothing in the app reaches: Material end-icon delegate pieces. */
public class EndIconDelegate {
    public View iconView;
}
