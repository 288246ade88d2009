package loaders;

/** Declares library internals for code that nothing in the app reaches. */
public class AssetUriLoader extends loaders.DataLoader {
    public AssetUriLoader(Object... args) { }
}
