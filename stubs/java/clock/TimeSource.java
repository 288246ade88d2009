package clock;

/** Declares library internals for code that nothing in the app reaches. */
public class TimeSource {
    public TimeSource(Object... args) { }
}
