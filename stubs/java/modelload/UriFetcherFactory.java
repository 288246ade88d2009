package modelload;

import android.net.Uri;

/** Declares library internals for code that nothing in the app reaches. */
public interface UriFetcherFactory {
    default com.bumptech.glide.load.data.DataFetcherInternals buildFetcher(Uri uri) { return null; }
}
