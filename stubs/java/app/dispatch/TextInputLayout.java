package app.dispatch;

import android.content.Context;
import android.view.View;

/** Declares library internals (private state of the library class) for code that nothing in the app reaches. */
public class TextInputLayout extends com.google.android.material.textfield.TextInputLayout {
    public EndLayout c;

    public TextInputLayout(Context context) { super(context); }

    public static class EndLayout {
        public View i;
    }
}
