/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package streamsafety;

public class ContextCheckedSink implements streams.ValueSink {
    public ContextCheckedSink(streams.ValueSink sink, Object context) {
    }

    public void releaseIntercepted() {
    }
}
