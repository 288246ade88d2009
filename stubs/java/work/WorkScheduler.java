package work;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class WorkScheduler {
    public WorkScheduler(Object... args) { }
}
