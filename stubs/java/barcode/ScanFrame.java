package barcode;

import imaging.FrameData;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class ScanFrame {
    public FrameData source;
    public int rotation;
    public int imageFormat;
}
