package viewcompat;

/** Declares library internals for code that nothing in the app reaches. */
public class ContentBuilder {
    public <R> R setLinkUri(Object... args) { return null; }
    public <R> R setExtras(Object... args) { return null; }
    public <R> R build(Object... args) { return null; }
}
