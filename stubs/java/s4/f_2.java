/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package s4;

/** JsonIOException. */
public class f_2 extends RuntimeException {
    public f_2(String message, int kind) {
        super(message);
    }
}
