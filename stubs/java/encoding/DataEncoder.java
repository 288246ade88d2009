/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package encoding;

/** firebase-encoders DataEncoder: b its JSON encoder config. */
public class DataEncoder {
    public Object b;
}
