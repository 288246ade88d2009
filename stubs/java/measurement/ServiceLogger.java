/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package measurement;

/** Measurement logger. */
public class ServiceLogger {
    public static class Channel {
        public void a(String message) {
        }

        public void b(Object arg, String message) {
        }
    }

    public Channel q;
}
