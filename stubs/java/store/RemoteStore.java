package store;

/** Declares library internals for code that nothing in the app reaches. */
public class RemoteStore {
    public static Object lock;
    public boolean active;
    public Object handler;
    public static <R> R reportImpression(Object... args) { return null; }
}
