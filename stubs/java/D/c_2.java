/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package D;

/** ContextCompat. */
public final class c_2 {
    public static java.io.File getNoBackupFilesDir(android.content.Context context) {
        return context.getNoBackupFilesDir();
    }
}
