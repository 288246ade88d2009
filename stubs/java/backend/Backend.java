package backend;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class Backend extends uploader.EventBackend {
}
