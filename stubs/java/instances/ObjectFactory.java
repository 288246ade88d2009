/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package instances;

public interface ObjectFactory extends gsonbind.ObjectConstructor {
    Object create();
}
