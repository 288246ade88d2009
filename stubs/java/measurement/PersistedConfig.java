/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package measurement;

/** Measurement persisted config. */
public class PersistedConfig {
    public static class Flag {
        public boolean a() {
            return false;
        }

        public void b(boolean value) {
        }
    }

    public static class LongValue {
        public void b(long value) {
        }
    }

    public static class StringValue {
        public String q() {
            return null;
        }
    }

    public Flag o;
    public LongValue s;
    public LongValue t;
    public StringValue y;

    public boolean A(long timeMillis) {
        return false;
    }
}
