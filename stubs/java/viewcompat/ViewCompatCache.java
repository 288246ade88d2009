package viewcompat;

import java.util.WeakHashMap;

/** Declares library internals for code that nothing in the app reaches. */
public class ViewCompatCache {
    public static WeakHashMap animatorMap;
    public static <R> R receiveContent(Object... args) { return null; }
}
