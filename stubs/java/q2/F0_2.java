/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package q2;

public final class F0_2 {
    public static C0_2 e(char code) {
        return C0_2.UNINITIALIZED;
    }
}
