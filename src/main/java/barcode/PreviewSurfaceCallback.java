/*
 * Feeds SurfaceView surface sizes into the BarcodeView. Each change stores the new size and asks
 * the view to refresh its preview, and destruction clears the size. Creation is ignored because
 * the size arrives with the surfaceChanged call that follows.
 */
package barcode;

import android.util.Log;
import android.view.SurfaceHolder;


public final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    public final BarcodeView view;

    public PreviewSurfaceCallback(BarcodeView barcodeView) {
        this.view = barcodeView;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // A null holder is logged and ignored, leaving the previous size in place.
        if (surfaceHolder == null) {
            Log.e("f", "*** WARNING *** surfaceChanged() gave us a null surface!");
            return;
        }
        ScanPreview preview = this.view;
        preview.surfaceSize = new FrameSize(width, height);
        preview.refreshPreview();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        this.view.surfaceSize = null;
    }
}
