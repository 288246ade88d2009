/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package com.google.android.gms.internal.fido;

public interface zzs {
    void zzc(Object callback, Object options) throws android.os.RemoteException;
}
