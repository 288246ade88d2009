/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package w4;

/** Gson ReflectionHelper. */
public final class c_2 {
    public static A4.l_2 a;

    public static String b(java.lang.reflect.Constructor<?> constructor) {
        return String.valueOf(constructor);
    }
}
