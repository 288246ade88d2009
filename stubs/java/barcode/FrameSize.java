package barcode;

/** Declares library internals for code that nothing in the app reaches. */
public class FrameSize extends com.journeyapps.barcodescanner.Size {
    public FrameSize(int width, int height) { super(width, height); }
}
