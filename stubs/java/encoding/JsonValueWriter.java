/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package encoding;

/** JSON value writer: f adds a value, h closes; b the writer. */
public class JsonValueWriter {
    public final java.io.Writer b;

    public JsonValueWriter(java.io.Writer writer, Object a, Object b, Object c, boolean d) {
        this.b = writer;
    }

    public JsonValueWriter f(Object value) throws java.io.IOException, encoding.EncodingException {
        return this;
    }

    public void h() throws java.io.IOException {
    }
}
