package local;

/** Declares library internals for code that nothing in the app reaches. */
public class LocalStartTask {
    public LocalStartTask(Object... args) { }
}
