/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package core;

public class NetworkHandler {
    public void handleNetworkResult(String appId, int status, Throwable error, byte[] body, java.util.Map<?, ?> headers) {
    }
}
