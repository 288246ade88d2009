package viewcompat;

import android.os.Bundle;
import android.net.Uri;

/** Declares library internals for code that nothing in the app reaches. */
public interface ContentInfoBuilder {
    default ContentInfoWrapper build() { return null; }
    default void setContentUri(Uri uri) { }
    default void setInfoFlags(int flags) { }
    default void setExtras(Bundle bundle) { }
}
