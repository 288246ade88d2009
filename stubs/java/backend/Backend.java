package backend;

/** Declares library internals for code that nothing in the app reaches. */
public class Backend extends uploader.EventBackend {
}
