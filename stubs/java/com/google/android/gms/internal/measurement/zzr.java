/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package com.google.android.gms.internal.measurement;

public interface zzr {
    void zza(int level, String tag, java.util.List<Object> args, boolean showMessageIfDebug, boolean showExceptionIfDebug);
}
