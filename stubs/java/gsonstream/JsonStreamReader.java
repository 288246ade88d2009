package gsonstream;

/** Declares library internals for code that nothing in the app reaches. */
public class JsonStreamReader {
    public JsonStreamReader(Object... args) { }
    public boolean lenient;
    public int peek(Object... args) { return 0; }
}
