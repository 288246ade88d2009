package app.errors;

/** Declares library internals for code that nothing in the app reaches: the known SDK level, null when unknown. */
public final class SdkVersionHolder {
    public static Integer sdkVersion;
}
