/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package retrofit2;

/** Gson EnumMap ObjectConstructor. */
public class f_2 implements u4.l_2 {
    public f_2(java.lang.reflect.Type type) {
    }
}
