package work;

/** Declares library internals for code that nothing in the app reaches. */
public class WorkScheduler {
    public WorkScheduler(Object... args) { }
}
