/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package q2;

/** Measurement service core: e config, f logger, o event logger. */
public class t0_2 {
    public static class Part {
        public void u() {
        }
    }

    public g0_2 e;
    public X f;
    public U0_2 o;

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
