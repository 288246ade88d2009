package app.ui;

import android.widget.EditText;

/** Declares library internals for code that nothing in the app reaches: Material end-icon delegate pieces. */
public class EditTextController extends EndIconDelegate {
    public EditText editText;
    public void refreshIconState() { }
    public void animateIcon(boolean visible) { }
    public boolean shouldBeVisible() { return false; }
}
