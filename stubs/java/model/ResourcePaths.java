package model;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class ResourcePaths {
    public static <R> R fromString(Object... args) { return null; }
}
