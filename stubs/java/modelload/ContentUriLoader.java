package modelload;

/** Declares library internals for code that nothing in the app reaches. */
public class ContentUriLoader extends modelload.ResourceLoader {
    public ContentUriLoader(Object... args) { }
}
