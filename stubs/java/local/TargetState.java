package local;

import model.SnapshotTime;

/** Declares library internals for code that nothing in the app reaches. */
public class TargetState {
    public int targetId;
    public long sequenceNumber;
    public SnapshotTime snapshotVersion;
    public Object target;
    public Object purpose;
    public Object resumeToken;
    public Object expectedCount;
    public TargetState(Object... args) { }
}
