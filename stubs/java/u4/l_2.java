/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package u4;

/** Gson ObjectConstructor. */
public interface l_2 {
    default Object n() {
        return null;
    }
}
