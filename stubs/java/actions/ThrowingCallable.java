package actions;

/** Declares library internals for code that nothing in the app reaches. */
public class ThrowingCallable {
    public <R> R call(Object... args) { return null; }
}
