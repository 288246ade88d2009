package local;

/** Declares library internals for code that nothing in the app reaches. */
public class WriteResult {
    public int batchId;
    public Object changes;
}
