package model;

/** Declares library internals for code that nothing in the app reaches. */
public class ResourcePaths {
    public static <R> R fromString(Object... args) { return null; }
}
