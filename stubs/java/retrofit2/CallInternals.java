/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package retrofit2;

/** A call that is enqueued with w. */
public interface CallInternals {
    void w(Object callback);
}
