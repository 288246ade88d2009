/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package gsonbind;

/** An ObjectConstructor that throws the stored message. */
public class ThrowingConstructor implements gsonbind.ObjectConstructor {
    public ThrowingConstructor(String message, int kind) {
    }
}
