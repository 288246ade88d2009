package tasks;

/** Declares library internals for code that nothing in the app reaches. */
public class TaskData {
    public Object argument;
    public Object target;
}
