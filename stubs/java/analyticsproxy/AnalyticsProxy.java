package analyticsproxy;

/** Declares library internals for code that nothing in the app reaches. */
public class AnalyticsProxy {
    public Object registration;
    public analyticsproxy.AnalyticsProxy connector;
    public <R> R registerListener(Object... args) { return null; }
}
