/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package com.google.android.gms.common.api.internal;

public interface RemoteCall<A, R> {
    void accept(A client, com.google.android.gms.tasks.TaskCompletionSource<R> source) throws android.os.RemoteException;
}
