package model;

import immutable.PersistentSet;

/** Declares library internals for code that nothing in the app reaches. */
public class DocKey {
    public static PersistentSet emptyKeySet;
}
