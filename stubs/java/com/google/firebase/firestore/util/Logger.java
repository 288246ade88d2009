/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package com.google.firebase.firestore.util;

/** Firestore Logger: log(level, tag, format, args). */
public class Logger {
    /**
     * Discards everything, whereas Firestore's logger writes to the Android log at the enabled
     * level.
     */
    public static void log(Object... args) { }
}
