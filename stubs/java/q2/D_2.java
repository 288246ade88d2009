/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package q2;

/** A Gson default collection or map constructor. */
public class D_2 implements u4.l_2 {
    public D_2(int kind) {
    }
}
