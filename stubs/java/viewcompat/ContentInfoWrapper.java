package viewcompat;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class ContentInfoWrapper {
    public ContentInfoWrapper(Object... args) { }
}
