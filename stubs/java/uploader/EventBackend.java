package uploader;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class EventBackend {
    public <R> R decorate(Object... args) { return null; }
}
