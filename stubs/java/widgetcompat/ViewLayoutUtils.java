package widgetcompat;

import java.lang.reflect.Method;

/** Declares library internals for code that nothing in the app reaches. */
public class ViewLayoutUtils {
    public static boolean methodLookedUp;
    public static Method computeFitSystemWindowsMethod;
}
