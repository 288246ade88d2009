/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package B3;

/** JSON value writer: f adds a value, h closes; b the writer. */
public class e_2 {
    public final java.io.Writer b;

    public e_2(java.io.Writer writer, Object a, Object b, Object c, boolean d) {
        this.b = writer;
    }

    public e_2 f(Object value) throws java.io.IOException, z3.b_2 {
        return this;
    }

    public void h() throws java.io.IOException {
    }
}
