package core;

import java.util.HashMap;
import local.LocalStore;

/** Declares library internals for code that nothing in the app reaches. */
public class SyncEngine {
    public <R> R checkCallback(Object... args) { return null; }
    public LocalStore localStore;
    public HashMap pendingWriteCallbacks;
    public Object currentUser;
    public remote.RemoteStore remoteStore;
    public HashMap queryViewsByQuery;
    public HashMap queriesByTarget;
    public java.util.HashMap limboResolutions;
    public <R> R emitChanges(Object... args) { return null; }
}
