package fonts;

import android.graphics.Typeface;

/** Declares library internals for code that nothing in the app reaches. */
public interface TypefaceApplier {
    default void onTypefaceLoaded(Typeface typeface) { }
}
