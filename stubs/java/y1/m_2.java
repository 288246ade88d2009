/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package y1;

/** Parsed log response: a next request wait in millis. */
public class m_2 {
    public long a;

    public static m_2 a(java.io.Reader reader) throws java.io.IOException {
        return new m_2();
    }
}
