package insets;

/** Declares library internals for code that nothing in the app reaches. */
public class InsetsHolder {
    public Object left;
    public Object top;
    public Object right;
    public <R> R apply(Object... args) { return null; }
}
