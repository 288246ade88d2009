/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package retrofit2;

/** CallAdapter: h adapts, d gives the response type. */
public interface CallAdapterInternals {
    Object h(CallInternals call);

    java.lang.reflect.Type d();
}
