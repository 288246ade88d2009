package model;

/** Declares library internals for code that nothing in the app reaches. */
public class ResourcePath {
    public java.util.List segments;
    public String getSegment(Object... args) { return null; }
}
