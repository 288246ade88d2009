package modelload;

import android.content.res.AssetManager;

/** Declares library internals for code that nothing in the app reaches. */
public interface AssetFactory {
    default com.bumptech.glide.load.data.e_2 buildAssetFetcher(AssetManager assetManager, String path) { return null; }
}
