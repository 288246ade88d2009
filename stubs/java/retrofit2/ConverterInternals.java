/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package retrofit2;

/** Converter. */
public interface ConverterInternals {
    Object b(Object value);
}
