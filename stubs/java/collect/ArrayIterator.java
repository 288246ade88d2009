package collect;

/** Declares library internals for code that nothing in the app reaches. */
public class ArrayIterator {
    public static Object inner;
}
