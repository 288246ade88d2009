package client;

import java.util.HashMap;
import local.LocalCache;
import remote.RemoteStore;

/** Declares library internals for code that nothing in the app reaches. */
public class SyncEngine {
    public Object currentUser;
    public HashMap pendingWritesCallbacks;
    public LocalCache localStore;
    public RemoteStore remoteStore;
    public <R> R emitSnapshots(Object... args) { return null; }
}
