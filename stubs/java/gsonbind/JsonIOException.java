/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package gsonbind;

/** JsonIOException. */
public class JsonIOException extends RuntimeException {
    public JsonIOException(String message, int kind) {
        super(message);
    }
}
