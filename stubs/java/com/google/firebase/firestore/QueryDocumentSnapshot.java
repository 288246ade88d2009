package com.google.firebase.firestore;

/** Stand-in for Firestore's QueryDocumentSnapshot (see FirebaseFirestore). */
public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(DocumentSnapshot doc) {
        super(doc.firestore, doc.reference, doc.data);
    }
}
