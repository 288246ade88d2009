/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package util;

/** Guava MoreObjects.ToStringHelper (ViewHelper). */
public class NetworkResponse {
    public NetworkResponse(String className) {
    }
}
