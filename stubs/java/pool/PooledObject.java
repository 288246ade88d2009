package pool;

/** Declares library internals for code that nothing in the app reaches. */
public interface PooledObject {
    default StateChecker getDigestState() { return null; }
}
