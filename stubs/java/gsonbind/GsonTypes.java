/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package gsonbind;

/** Gson $Gson$Types. */
public final class GsonTypes {
    public static void e() {
    }

    public static java.lang.reflect.Type a(java.lang.reflect.Type type) {
        return type;
    }

    public static Class<?> g(java.lang.reflect.Type type) {
        return Object.class;
    }
}
