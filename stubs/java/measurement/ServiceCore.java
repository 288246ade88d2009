/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package measurement;

/** Measurement service core: e config, f logger, o event logger. */
public class ServiceCore {
    public static class Part {
        public void u() {
        }
    }

    public PersistedConfig e;
    public ServiceLogger f;
    public EventLogger o;

    public static void j(Object part) {
    }

    public static void k(Object part) {
    }

    public static void l(Object part) {
    }

    public Part q() {
        return null;
    }

    public boolean e() {
        return false;
    }
}
