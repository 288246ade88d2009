/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package encoding;

/** Encoding failure. */
public class EncodingException extends Exception {
}
