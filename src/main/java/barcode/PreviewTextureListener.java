/*
 * Feeds TextureView sizes into a ScanPreview. First availability and later size changes share one
 * path: store a new FrameSize, then call refreshPreview.
 */
package barcode;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public final class PreviewTextureListener implements TextureView.SurfaceTextureListener {
    public final ScanPreview owner;

    public PreviewTextureListener(ScanPreview owner) {
        this.owner = owner;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        onSurfaceTextureSizeChanged(surfaceTexture, width, height);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells TextureView not to release the SurfaceTexture itself. Unlike the
        // SurfaceView callback, surfaceSize is left as it was on destruction.
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        FrameSize size = new FrameSize(width, height);
        ScanPreview preview = this.owner;
        preview.surfaceSize = size;
        preview.refreshPreview();
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
