/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package concurrent;

/** Guava AbstractFuture piece (ViewHelper). */
public class WaitEntry {
}
