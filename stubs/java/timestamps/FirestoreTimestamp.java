package timestamps;

/** Declares library internals for code that nothing in the app reaches. */
public class FirestoreTimestamp {
    public FirestoreTimestamp(Object... args) { }
}
