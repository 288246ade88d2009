package compat;

import java.util.WeakHashMap;

/** Declares library internals for code that nothing in the app reaches (ViewCompat's view cache and unhandled-key dispatch, also for ViewHelper). */
public class ViewCompatCache {
    public static java.util.WeakHashMap viewCache;

    public static boolean dispatchUnhandledKeyEvent(android.view.View view, android.view.KeyEvent event) {
        return false;
    }
    public static WeakHashMap cache;
}
