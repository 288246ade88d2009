package refs;

/** Declares library internals for code that nothing in the app reaches. */
public class ReferenceIndex {
    public Object byKey;
    public Object byTarget;
}
