package app.ui.tasks;

/** Declares library internals for code that nothing in the app reaches. */
public class TypefaceCallback {
    public static <R> R onTypeface(Object... args) { return null; }
}
