package text;

/** Declares library internals for code that nothing in the app reaches. */
public class FontHolder {
    public boolean applyTypeface(Object... args) { return false; }
    public <R> R recalculate(Object... args) { return null; }
}
