package local;

/** Declares library internals for code that nothing in the app reaches. */
public class PersistenceLayer {
    public <R> R runTransaction(Object... args) { return null; }
    public local.PersistenceLayer referenceDelegate(Object... args) { return null; }
    public local.PersistenceLayer getSequencer(Object... args) { return null; }
    public long currentSequence() { return 0; }
    public <R> R removeReference(Object... args) { return null; }
}
