/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package gsonbind;

/** Gson EnumMap ObjectConstructor. */
public class EnumMapConstructor implements gsonbind.ObjectConstructor {
    public EnumMapConstructor(java.lang.reflect.Type type) {
    }
}
