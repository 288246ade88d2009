/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package instances;

public class Allocator {
    public static final Allocator INSTANCE = new Allocator();

    public <T> T newInstance(Class<T> type) throws Exception {
        throw new UnsupportedOperationException();
    }
}
