package imaging;

/** Declares library internals for code that nothing in the app reaches. */
public class FrameData {
    public int width;
    public int height;
    public byte[] data;
}
