/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package f1;

/** Glide ModelLoader. */
public class t_2 {
}
