/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package errors;

public class ConstructionException extends RuntimeException {
    public ConstructionException(String message, int kind) {
        super(message);
    }
}
