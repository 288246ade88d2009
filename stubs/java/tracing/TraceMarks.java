/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package tracing;

public final class TraceMarks {
    public static Object impl = new Object();

    public static void startTask() {
    }
}
