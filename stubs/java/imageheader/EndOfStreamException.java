/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package imageheader;

public class EndOfStreamException extends java.io.IOException {
}
