package barcode;

import imaging.FrameData;

/** Declares library internals for code that nothing in the app reaches. */
public class ScanFrame {
    public FrameData source;
    public int rotation;
    public int imageFormat;
}
