package local;

/** Declares library internals for code that nothing in the app reaches. */
public class TargetHolder {
    public int targetId;
    public TargetState targetState;
}
