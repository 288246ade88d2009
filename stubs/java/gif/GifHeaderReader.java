/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package gif;

public class GifHeaderReader {
    public java.nio.ByteBuffer rawData;
    public Object header;
}
