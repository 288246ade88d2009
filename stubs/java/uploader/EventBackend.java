package uploader;

/** Declares library internals for code that nothing in the app reaches. */
public class EventBackend {
    public <R> R decorate(Object... args) { return null; }
}
