package local;

import core.TargetIdGenerator;

/** Declares library internals for code that nothing in the app reaches. */
public class LocalStore {
    public local.PersistenceLayer persistence;
    public TargetIdGenerator targetIdGenerator;
    public TargetCache targetCache;
}
