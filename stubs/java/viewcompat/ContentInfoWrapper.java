package viewcompat;

/** Declares library internals for code that nothing in the app reaches. */
public class ContentInfoWrapper {
    public ContentInfoWrapper(Object... args) { }
}
