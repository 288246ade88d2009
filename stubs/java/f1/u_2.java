/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package f1;

/** Glide ModelLoaderFactory. */
public interface u_2 {
    t_2 v(z_2 factory);
}
