/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package util;

public final class HexUtils {
    public static final char[] hexChars = "0123456789abcdef".toCharArray();
}
