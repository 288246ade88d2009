/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package gsonbind;

/** Gson TypeToken: a raw type, b type. */
public class TypeToken {
    public Class<?> a;
    public java.lang.reflect.Type b;
}
