/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package viewcompat;

/** WindowInsetsCompat: a its impl, whose c consumes the system window insets. */
public class WindowInsetsCompatInternals {
    public static class Impl {
        /**
         * Always null here, while WindowInsetsCompat's consumeSystemWindowInsets returns an insets
         * object.
         */
        public WindowInsetsCompatInternals c() {
            return null;
        }
    }

    public Impl a;
}
