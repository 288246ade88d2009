/*
 * Wraps each given document at construction; unlike Firestore's, this iterator's remove() deletes
 * from the snapshot's own list.
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Stand-in for Firestore's QuerySnapshot (see FirebaseFirestore). */
public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    final FirebaseFirestore firestore;
    final List<QueryDocumentSnapshot> documents = new ArrayList<>();

    QuerySnapshot(FirebaseFirestore firestore, List<DocumentSnapshot> docs) {
        this.firestore = firestore;
        for (DocumentSnapshot doc : docs) {
            documents.add(new QueryDocumentSnapshot(doc));
        }
    }

    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<>(documents);
    }

    public int size() {
        return documents.size();
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }

    public <T> List<T> toObjects(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (QueryDocumentSnapshot doc : documents) {
            result.add(doc.toObject(type));
        }
        return result;
    }
}
