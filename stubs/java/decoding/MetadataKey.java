package decoding;

/** Declares library internals for code that nothing in the app reaches. */
public class MetadataKey {
    public static boolean UPC_EAN_EXTENSION;
    public static Object ORIENTATION;
    public static Object ERROR_CORRECTION_LEVEL;
    public static Object BYTE_SEGMENTS;
}
