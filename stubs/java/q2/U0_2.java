/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package q2;

/** Measurement event logger. */
public class U0_2 {
    public void B(long timeMillis, Object value, String origin, String name) {
    }

    public void y(String origin, String name, android.os.Bundle params, long timeMillis) {
    }
}
