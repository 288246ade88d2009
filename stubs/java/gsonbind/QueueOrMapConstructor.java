/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package gsonbind;

/** A Gson default collection or map constructor. */
public class QueueOrMapConstructor implements gsonbind.ObjectConstructor {
    public QueueOrMapConstructor(int kind) {
    }
}
