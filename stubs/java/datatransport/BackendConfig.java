/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package datatransport;

/** DataTransport backend config: a its encoder. */
public class BackendConfig {
    public encoding.DataEncoder a;
    public int readTimeout;
}
