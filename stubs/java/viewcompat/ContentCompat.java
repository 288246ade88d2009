package viewcompat;

import android.view.ContentInfo;
import android.content.ClipData;

/** Declares library internals for code that nothing in the app reaches. */
public interface ContentCompat {
    default ClipData getClip() { return null; }
    default int getFlags() { return 0; }
    default int getSource() { return 0; }
    default ContentInfo getWrapped() { return null; }
}
