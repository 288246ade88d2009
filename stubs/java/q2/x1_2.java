/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package q2;

/** Measurement session tracker: b the service core. */
public class x1_2 {
    public Object b;

    public void p() {
    }

    public void t() {
    }
}
