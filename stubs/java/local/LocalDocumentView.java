package local;

/** Declares library internals for code that nothing in the app reaches. */
public class LocalDocumentView {
    public Object lastStreamToken;
    public <R> R saveMetadata(Object... args) { return null; }
    public <R> R allBatches(Object... args) { return null; }
    public <R> R documentsFor(Object... args) { return null; }
}
