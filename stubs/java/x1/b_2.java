/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package x1;

/** DataTransport backend response. */
public class b_2 {
    public b_2(int code, java.net.URL redirect, long nextRequestMillis) {
    }
}
