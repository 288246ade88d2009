/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package components;

public interface StateCallback {
    void onProfileCompressed();

    void onProfileInstallResult(int resultCode, Object cause);
}
