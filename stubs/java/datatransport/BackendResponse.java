/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package datatransport;

/** DataTransport backend response. */
public class BackendResponse {
    public BackendResponse(int code, java.net.URL redirect, long nextRequestMillis) {
    }
}
