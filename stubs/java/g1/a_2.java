/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package g1;

/** Glide HttpGlideUrlLoader. */
public class a_2 extends f1.t_2 {
    public a_2(o4.c_2 cache) {
    }
}
