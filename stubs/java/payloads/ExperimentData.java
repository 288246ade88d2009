package payloads;

/** Declares library internals for code that nothing in the app reaches. */
public class ExperimentData {
    public <R> R startTimeMillis(Object... args) { return null; }
    public <R> R timeToLiveMillis(Object... args) { return null; }
    public <R> R triggerTimeoutMillis(Object... args) { return null; }
    public <R> R triggerEvent(Object... args) { return null; }
    public <R> R variantId(Object... args) { return null; }
    public <R> R experimentId(Object... args) { return null; }
}
