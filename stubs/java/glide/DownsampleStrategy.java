/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package glide;

/** Glide DownsampleStrategy; OPTION is its Option key. */
public class DownsampleStrategy {
    /**
     * Null in this stub, unlike Glide, where OPTION is a constant non-null Option.
     */
    public static glide.Option OPTION;
}
