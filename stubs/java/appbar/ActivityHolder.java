package appbar;

import android.view.Window;
import retrofit2.Callback;

/** Declares library internals for code that nothing in the app reaches. */
public class ActivityHolder {
    public Window.Callback windowCallback;
    public appbar.ActivityHolder toolbarWrapper;
    public androidx.appcompat.widget.Toolbar toolbar;
}
