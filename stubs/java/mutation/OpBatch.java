package mutation;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class OpBatch {
    public static Object ops;
}
