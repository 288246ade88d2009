package model;

import immutable.ImmutableKeySet;

/** Declares library internals for code that nothing in the app reaches. */
public class DocumentKey {
    public Object path;
    public static ImmutableKeySet EMPTY_KEYS;
    public static <R> R fromName(Object... args) { return null; }
}
