/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package viewmodels;

public class ModelInitializer {
    public Class<?> modelClass;
    public kotlin.jvm.functions.Function1<CreationData, androidx.lifecycle.ViewModelInternals> initializer;
}
