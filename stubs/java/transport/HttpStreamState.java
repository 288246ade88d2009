/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package transport;

public class HttpStreamState {
    public final Object lock = new Object();

    public static void startWithHeaders(HttpStreamState state, rpc.CallHeaders headers, String path) {
    }
}
