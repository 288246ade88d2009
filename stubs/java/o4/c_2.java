/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package o4;

/** Glide ModelCache / encoder holder (b the encoder config). */
public class c_2 {
    public Object b;

    public c_2(int size) {
    }
}
