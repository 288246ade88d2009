/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package s6;

/** An ObjectConstructor that throws the stored message. */
public class t_2 implements u4.l_2 {
    public t_2(String message, int kind) {
    }
}
