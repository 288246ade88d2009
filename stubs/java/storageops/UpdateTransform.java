package storageops;

/** Declares library internals for code that nothing in the app reaches. */
public class UpdateTransform {
    public UpdateTransform(Object... args) { }
}
