package flowstate;

/** Declares library internals for code that nothing in the app reaches. */
public class TaskHolder {
    public static <R> R collect(Object... args) { return null; }
}
