package loaders;

import com.bumptech.glide.load.data.DataFetcher;
import android.content.res.AssetManager;

/** Declares library internals for code that nothing in the app reaches. */
public interface AssetFetcherFactory {
    default DataFetcher openAssetFetcher(AssetManager assetManager, String path) { return null; }
}
