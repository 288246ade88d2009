/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package p1;

/** Glide EncoderRegistry entry: a data class, b encoder. */
public class d_2 {
    public Class<?> a;
    public Z0.k_2 b;
}
