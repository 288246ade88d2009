/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package com.google.android.gms.common.internal;

/** Preconditions. */
public final class G_2 {
    public static <T> T g(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static void a(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
