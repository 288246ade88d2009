package model;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class Mutation {
    public static Object key;
}
