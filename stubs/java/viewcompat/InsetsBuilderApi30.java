package viewcompat;

/** Declares library internals for code that nothing in the app reaches. */
public class InsetsBuilderApi30 {
    public InsetsBuilderApi30(Object... args) { }
    public <R> R build(Object... args) { return null; }
    public <R> R setSystemWindowInsets(Object... args) { return null; }
}
