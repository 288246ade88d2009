package wrappers;

/** Declares library internals for code that nothing in the app reaches. */
public class AppPackageManager {
    public static AppPackageManager get(Object... args) { return null; }

    public android.content.pm.ApplicationInfo getApplicationInfo(int flags, String packageName) throws android.content.pm.PackageManager.NameNotFoundException { return null; }
}
