package androidx.emoji2.text;

/** Declares library internals for code that nothing in the app reaches. */
public class MetadataRepoLoaderInternals extends androidx.emoji2.text.FontRequestMetadataLoaderInternals {
    public Object b;
    public static <R> R d(Object... args) { return null; }
}
