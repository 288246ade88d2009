/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package datatransport;

/** Parsed log response: a next request wait in millis. */
public class LogResponse {
    public long a;

    public static LogResponse a(java.io.Reader reader) throws java.io.IOException {
        return new LogResponse();
    }
}
