package scroll;

/** Declares library internals for code that nothing in the app reaches. */
public class ScrollRamp {
    public long startTime;
    public int stopTime;
    public long lastSampleTime;
    public float stopValue;
    public int rampDownDuration;
    public <R> R valueAt(Object... args) { return null; }
    public int targetVelocity;
}
