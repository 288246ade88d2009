package compat;

/** Declares library internals for code that nothing in the app reaches: Kotlin's PlatformImplementations. */
public class PlatformHelpers {
    /**
     * Drops the exception here; Kotlin's version attaches it to cause as a suppressed exception
     * where the platform allows.
     */
    public void addSuppressed(Throwable cause, Throwable exception) { }
}
