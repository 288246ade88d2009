package androidx.emoji2.text;

/** Declares library internals for code that nothing in the app reaches. */
public class LoaderCallbackInternals {
    public LoaderCallbackInternals(Object... args) { }
}
