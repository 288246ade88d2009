package local;

import android.util.SparseArray;
import refs.ReferenceIndex;

/** Declares library internals for code that nothing in the app reaches. */
public class LocalCache {
    public PersistenceLayer persistence;
    public LocalDocumentView mutationQueue;
    public <R> R switchUser(Object... args) { return null; }
    public local.LocalDocumentView documentsView;
    public SparseArray targetDataByTarget;
    public ReferenceIndex localViewReferences;
    public static boolean shouldPersist(Object... args) { return false; }
    public local.TargetCache targetCache;
}
