package rpc;

/** Declares library internals for code that nothing in the app reaches. */
public class HeaderNameFilter {
    public HeaderNameFilter(Object... args) { }
}
