/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package transport;

public class HttpClientStream {
    public static class MethodInfo {
        public Object fullName;
    }

    public MethodInfo method;
    public boolean useGet;
    public HttpStreamState state;
}
