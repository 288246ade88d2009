/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package com.google.android.gms.common.internal;

/** Preconditions: checkState with the message first. */
public final class PreconditionsInternals {
    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
