package model;

/** Declares library internals for code that nothing in the app reaches. */
public class DatabaseId {
    public DatabaseId(Object... args) { }
    public Object projectId;
    public Object database;
}
