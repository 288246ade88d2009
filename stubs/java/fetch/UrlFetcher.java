package fetch;

/** Declares library internals for code that nothing in the app reaches. */
public class UrlFetcher {
}
