/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package i1;

/** Glide DownsampleStrategy; g_2 is its Option key. */
public class n {
    public static Z0.g g_2;
}
