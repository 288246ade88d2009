package jobs;

/** Declares library internals for code that nothing in the app reaches. */
public class RequestJob {
    public RequestJob(Object... args) { }
}
