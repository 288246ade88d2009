package fonts;

import android.graphics.Typeface;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public interface TypefaceApplier {
    default void onTypefaceLoaded(Typeface typeface) { }
}
