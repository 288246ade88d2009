package pairs;

/** Declares library internals for code that nothing in the app reaches. */
public class ObjectPair {
    public Object first;
    public Object second;
}
