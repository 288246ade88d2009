package firestoreapi;

/** Declares library internals for code that nothing in the app reaches. */
public class FirestoreBlob {
    public FirestoreBlob(Object... args) { }
}
