package viewcompat;

import android.content.ClipData;

/** Declares library internals for code that nothing in the app reaches. */
public class ContentBuilderImpl extends ContentBuilder {
    public ClipData clip;
    public int source;
}
