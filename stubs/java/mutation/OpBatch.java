package mutation;

/** Declares library internals for code that nothing in the app reaches. */
public class OpBatch {
    public static Object ops;
}
