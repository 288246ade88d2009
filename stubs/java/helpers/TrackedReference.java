package helpers;

/** Declares library internals for code that nothing in the app reaches. */
public class TrackedReference extends java.lang.ref.WeakReference {
    public TrackedReference() { super(null); }
}
