/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package encoding;

public class TextEncoding {
    public static final TextEncoding base64 = new TextEncoding();

    public String encode(byte[] bytes) {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }
}
