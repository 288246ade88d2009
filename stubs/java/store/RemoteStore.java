package store;

/** Declares library internals for code that nothing in the app reaches (part 3 files). */
public class RemoteStore {
    public static Object lock;
    public boolean active;
    public Object handler;
    public static <R> R reportImpression(Object... args) { return null; }
}
