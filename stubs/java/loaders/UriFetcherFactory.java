package loaders;

import com.bumptech.glide.load.data.DataFetcher;
import android.net.Uri;

/** Declares library internals for code that nothing in the app reaches. */
public interface UriFetcherFactory {
    default DataFetcher openUriFetcher(Uri uri) { return null; }
}
