package rpc;

/** Declares library internals for code that nothing in the app reaches. */
public class Headers {
    public int size;
    public <R> R nameAt(Object... args) { return null; }
    public static ValueMarshaller textMarshaller;
    public <R> R get(Object... args) { return null; }
}
