/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package q2;

/** A Gson default collection or map constructor. */
public class E_2 implements u4.l_2 {
    public E_2(int kind) {
    }
}
