/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package datatransport;

/** DataTransport backend request: b URL, c body, d API key. */
public class BackendRequest {
    public Object b;
    public Object c;
    public Object d;
}
