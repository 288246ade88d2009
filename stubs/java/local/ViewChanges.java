package local;

import immutable.PersistentSet;

/** Declares library internals for code that nothing in the app reaches. */
public class ViewChanges {
    public int targetId;
    public PersistentSet addedKeys;
    public PersistentSet removedKeys;
    public boolean fromCache;
}
