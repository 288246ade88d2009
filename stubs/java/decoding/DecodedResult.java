package decoding;

import java.util.Map;

/** Declares library internals for code that nothing in the app reaches. */
public class DecodedResult {
    public String text;
    public Object format;
    public byte[] rawBytes;
    public java.util.Map metadata;
}
