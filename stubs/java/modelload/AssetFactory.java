package modelload;

import android.content.res.AssetManager;

/** Declares library internals for code that nothing in the app reaches. */
public interface AssetFactory {
    default com.bumptech.glide.load.data.DataFetcherInternals buildAssetFetcher(AssetManager assetManager, String path) { return null; }
}
