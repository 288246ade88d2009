/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package logging;

public class LogChannel {
    public void logArg(Object arg, String tag) {
    }

    public void logArgs(String tag, Object a, Object b) {
    }

    public void logArgs(String tag, Object a, Object b, Object c) {
    }

    public void log(String tag) {
    }

    public void log(String tag, Object arg) {
    }
}
