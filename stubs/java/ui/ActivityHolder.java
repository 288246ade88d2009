package ui;

import android.view.Window;

/** Declares library internals for code that nothing in the app reaches. */
public class ActivityHolder {
    public Window.Callback windowCallback;
    public <R> R getMenu(Object... args) { return null; }
}
