package firestoreapi;

/** Declares library internals for code that nothing in the app reaches. */
public class FirestoreGeoPoint {
    public FirestoreGeoPoint(Object... args) { }
}
