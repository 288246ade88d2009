package messaging;

import android.app.Activity;
import binding.BindingWrapper;

/** Declares library internals for code that nothing in the app reaches. */
public class ShowMessageTask {
    public MessageDisplay display;
    public BindingWrapper binding;
    public Activity activity;
}
