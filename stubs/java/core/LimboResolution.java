package core;

/** Declares library internals for code that nothing in the app reaches. */
public class LimboResolution {
    public boolean receivedDocument;
    public Object key;
}
