/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package gsonbind;

/** Gson ReflectionHelper. */
public final class ReflectionHelper {
    public static gsonbind.ReflectionAccessor a;

    public static String b(java.lang.reflect.Constructor<?> constructor) {
        return String.valueOf(constructor);
    }
}
