package loaders;

/** Declares library internals for code that nothing in the app reaches. */
public class ContentUriLoader extends loaders.DataLoader {
    public ContentUriLoader(Object... args) { }
}
