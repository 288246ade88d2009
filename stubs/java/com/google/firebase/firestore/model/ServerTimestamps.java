/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package com.google.firebase.firestore.model;

/** Firestore ServerTimestamps. */
public class ServerTimestamps {
    /**
     * Both give null whatever the arguments, where Firestore reads these from a pending
     * server-timestamp value.
     */
    public static <R> R getPreviousValue(Object... args) { return null; }
    public static <R> R getLocalWriteTime(Object... args) { return null; }
}
