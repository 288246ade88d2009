package model;

/** Declares library internals for code that nothing in the app reaches. */
public class ValueTypes {
    public static int typeOrder(Object... args) { return 0; }
}
