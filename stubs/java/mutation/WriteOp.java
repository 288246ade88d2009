package mutation;

/** Declares library internals for code that nothing in the app reaches. */
public class WriteOp {
    public Object key;
}
