package barcode;

import android.content.Context;

/** Declares library internals for code that nothing in the app reaches. */
public class ScanPreview extends com.journeyapps.barcodescanner.CameraPreview {
    public ScanPreview(Context context) { super(context); }

    /**
     * Always null; CameraPreview's is set once previewing starts.
     */
    @Override
    public FrameSize getPreviewSize() { return null; }
    public FrameSize surfaceSize;
    public <R> R refreshPreview(Object... args) { return null; }
}
