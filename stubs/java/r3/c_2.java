/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package r3;

/** Firebase ComponentFactory. */
public interface c_2 {
    Object g(M3.s_2 container);
}
