/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package glide;

/** Glide EncoderRegistry entry: a data class, b encoder. */
public class EncoderEntry {
    public Class<?> a;
    public glide.Encoder b;
}
