package viewcompat;

/** Declares library internals for code that nothing in the app reaches. */
public class WindowInsetsWrapper {
    public InsetsImpl impl;
    public int getInsetTop(Object... args) { return 0; }
    public <R> R getInsetLeft(Object... args) { return null; }
    public <R> R getInsetRight(Object... args) { return null; }
    public <R> R getInsetBottom(Object... args) { return null; }
    public <R> R toWindowInsets(Object... args) { return null; }
    public static <R> R fromWindowInsets(Object... args) { return null; }
}
