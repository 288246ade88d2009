package iteration;

/** Declares library internals for code that nothing in the app reaches. */
public class WrappingIterator {
    public Object delegate;
    public <R> R next(Object... args) { return null; }
}
