/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package Q0;

/** Toolbar menu-builder callback. */
public interface d_2 {
    void o(j.l_2 menu);
}
