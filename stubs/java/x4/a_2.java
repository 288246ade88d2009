/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package x4;

/** Gson TypeToken: a raw type, b type. */
public class a_2 {
    public Class<?> a;
    public java.lang.reflect.Type b;
}
