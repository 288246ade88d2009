/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package reflection;

public final class ReflectionUtils {
    public static String describeConstructor(java.lang.reflect.Constructor<?> constructor) {
        return String.valueOf(constructor);
    }
}
