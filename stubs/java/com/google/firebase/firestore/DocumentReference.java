/*
 * Builds child paths as plain strings; unlike Firestore, collection here checks nothing, so a null
 * name is accepted.
 */
package com.google.firebase.firestore;

/** Stand-in for Firestore's DocumentReference (see FirebaseFirestore). */
public class DocumentReference {
    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(firestore, path + "/" + name);
    }
}
