package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Firestore's CollectionReference (see FirebaseFirestore). */
public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, null, Query.Direction.ASCENDING);
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public DocumentReference document(String id) {
        return new DocumentReference(firestore, path + "/" + id);
    }

    /** Stores the object's fields under a new id; the task completes with the new document. */
    public Task<DocumentReference> add(Object data) {
        // Ids here run doc000001, doc000002 and so on, unlike Firestore's random ids, and the task
        // is already complete.
        DocumentReference ref = document(firestore.newId());
        firestore.put(path, new DocumentSnapshot(firestore, ref, DocumentSnapshot.GSON.toJsonTree(data).getAsJsonObject()));
        return Tasks.forResult(ref);
    }
}
