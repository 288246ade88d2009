/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package androidx.lifecycle;

public interface T_2 {
    P_2 r(Class<?> modelClass, viewmodels.CreationData extras);
}
