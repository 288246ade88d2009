package com.google.firebase.firestore;

/** Stand-in for Firestore's FirebaseFirestoreException (see FirebaseFirestore). */
public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
