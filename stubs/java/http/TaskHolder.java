package http;

/** Declares library internals for code that nothing in the app reaches. */
public class TaskHolder {
    public Object call;
}
