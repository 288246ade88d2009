/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package glide;

/** Glide DownsampleStrategy; g_2 is its Option key. */
public class DownsampleStrategy {
    public static glide.Option g_2;
}
