package app.ui;

import android.widget.EditText;

/** Declares library internals for code that nothing in the app reaches: Material end-icon delegate pieces. */
public class PasswordToggleController extends EndIconDelegate {
    public EditText textField;
    public void refreshIconState() { }
}
