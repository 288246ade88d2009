package viewcompat;

import analytics.EventProvider;
import android.graphics.Typeface;
import android.view.View;

/** Declares library internals for code that nothing in the app reaches. */
public interface InsetsListener {
    default InsetsData onApplyInsets(View view, InsetsData insets) { return null; }
    default void onFontRetrieved(Typeface typeface) { }
    default void handle(EventProvider eventProvider) { }
    default void onFinish() { }
}
