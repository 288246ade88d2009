/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package com.google.firebase.firestore.util;

/** Firestore Preconditions. */
public class Preconditions {
    /**
     * Checks nothing here; Firestore's checkNotNull throws NullPointerException for a null
     * reference.
     */
    public static void checkNotNull(Object... args) { }
}
