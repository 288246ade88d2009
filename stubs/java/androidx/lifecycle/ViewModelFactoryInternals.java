/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package androidx.lifecycle;

public interface ViewModelFactoryInternals {
    ViewModelInternals r(Class<?> modelClass, viewmodels.CreationData extras);
}
