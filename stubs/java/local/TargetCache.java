package local;

/** Declares library internals for code that nothing in the app reaches. */
public class TargetCache {
    public <R> R addTarget(Object... args) { return null; }
    public int highestTargetId;
    public long highestSequenceNumber;
    public int targetCount;
    public <R> R writeMetadata(Object... args) { return null; }
    public <R> R update(Object... args) { return null; }
}
