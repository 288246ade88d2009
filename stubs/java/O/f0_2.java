/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package O;

/** WindowInsetsCompat: a its impl, whose c consumes the system window insets. */
public class f0_2 {
    public static class Impl {
        public f0_2 c() {
            return null;
        }
    }

    public Impl a;
}
