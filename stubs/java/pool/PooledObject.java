package pool;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public interface PooledObject {
    default StateChecker getDigestState() { return null; }
}
