package com.google.firebase.firestore;

import model.DatabaseId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Cloud Firestore (not served by any registry the build uses): the members the live
 * chat calls. Documents are kept in memory for the life of the process; every write to a
 * collection calls the snapshot listeners attached to it with the whole collection.
 */
public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    final Map<String, List<DocumentSnapshot>> collections = new HashMap<>();
    final Map<String, List<Query.Registration>> listeners = new HashMap<>();
    private int nextId;

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /**
     * Unlike Firestore, nothing here checks that the path names a collection.
     */
    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    synchronized String newId() {
        return String.format("doc%06d", ++nextId);
    }

    synchronized List<DocumentSnapshot> documents(String path) {
        List<DocumentSnapshot> docs = collections.get(path);
        return docs == null ? new ArrayList<>() : new ArrayList<>(docs);
    }

    void put(String path, DocumentSnapshot doc) {
        List<Query.Registration> toNotify;
        synchronized (this) {
            List<DocumentSnapshot> docs = collections.get(path);
            if (docs == null) {
                docs = new ArrayList<>();
                collections.put(path, docs);
            }
            docs.add(doc);
            List<Query.Registration> regs = listeners.get(path);
            toNotify = regs == null ? new ArrayList<>() : new ArrayList<>(regs);
        }
        // Listeners run synchronously on the writing thread once the lock is released, whereas
        // Firestore delivers snapshots asynchronously on the main thread.
        for (Query.Registration reg : toNotify) {
            reg.fire();
        }
    }
    public DatabaseId databaseId;
}
