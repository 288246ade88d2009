package records;

/** Declares library internals for code that nothing in the app reaches. */
public class RecordManager {
    public Object current;
    public static <R> R getInstance(Object... args) { return null; }
    public Object lock;
    public boolean isCurrent(Object... args) { return false; }
    public Object handler;
    public <R> R scheduleTimeout(Object... args) { return null; }
    public Object next;
    public boolean cancel(Object... args) { return false; }
    public <R> R showNext(Object... args) { return null; }
    public <R> R release(Object... args) { return null; }
}
