/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package measurement;

/** Measurement session tracker: b the service core. */
public class SessionTracker {
    public Object b;

    public void p() {
    }

    public void t() {
    }
}
