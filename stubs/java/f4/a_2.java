/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package f4;

/** Firebase Deferred.DeferredHandler. */
public interface a_2 {
    void a(b_2 provider);
}
