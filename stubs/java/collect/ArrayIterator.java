package collect;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class ArrayIterator {
    public static Object inner;
}
