package textlayout;

/** Declares library internals for code that nothing in the app reaches. */
public class TextHelper {
    public boolean applyTypeface(Object... args) { return false; }
    public <R> R recalculate(Object... args) { return null; }
}
