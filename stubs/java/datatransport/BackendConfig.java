/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package datatransport;

/** DataTransport backend config: a encoder, g_2 read timeout. */
public class BackendConfig {
    public o4.c_2 a;
    public int g_2;
}
