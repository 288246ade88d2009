package actions;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class ThrowingCallable {
    public <R> R call(Object... args) { return null; }
}
