package accessibility;

import android.view.View;

/** Declares library internals for code that nothing in the app reaches. */
public interface ViewCommand {
    default boolean perform(View view) { return false; }
}
