package com.google.firebase.firestore;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firestore's Query (see FirebaseFirestore): ordering and snapshot listeners. */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    final String orderField;
    final Direction direction;

    Query(FirebaseFirestore firestore, String path, String orderField, Direction direction) {
        this.firestore = firestore;
        this.path = path;
        this.orderField = orderField;
        this.direction = direction;
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(firestore, path, field, direction);
    }

    /** Calls the listener now with the current documents and again after every write. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Registration reg = new Registration(listener);
        synchronized (firestore) {
            List<Registration> regs = firestore.listeners.get(path);
            if (regs == null) {
                regs = new ArrayList<>();
                firestore.listeners.put(path, regs);
            }
            regs.add(reg);
        }
        // The first snapshot arrives within this call, where Firestore delivers it later on the
        // main thread.
        reg.fire();
        return reg;
    }

    QuerySnapshot snapshot() {
        List<DocumentSnapshot> docs = firestore.documents(path);
        if (orderField != null) {
            // As in Firestore, ordering by a field leaves out the documents that lack it.
            docs.removeIf(d -> d.data.get(orderField) == null || d.data.get(orderField).isJsonNull());
            docs.sort((a, b) -> {
                int c = compare(a.data.get(orderField), b.data.get(orderField));
                return direction == Direction.DESCENDING ? -c : c;
            });
        }
        return new QuerySnapshot(firestore, docs);
    }

    private static int compare(JsonElement a, JsonElement b) {
        boolean aNull = a == null || a.isJsonNull();
        boolean bNull = b == null || b.isJsonNull();
        if (aNull || bNull) {
            return aNull == bNull ? 0 : (aNull ? -1 : 1);
        }
        if (a.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber()
                && b.isJsonPrimitive() && b.getAsJsonPrimitive().isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        // Non-numbers compare by their JSON text, so strings keep their quotes; Firestore orders
        // values by type first, then by value.
        return a.toString().compareTo(b.toString());
    }

    final class Registration implements ListenerRegistration {
        final EventListener<QuerySnapshot> listener;
        boolean removed;

        Registration(EventListener<QuerySnapshot> listener) {
            this.listener = listener;
        }

        void fire() {
            if (!removed) {
                listener.onEvent(snapshot(), null);
            }
        }

        @Override
        public void remove() {
            removed = true;
            synchronized (firestore) {
                List<Registration> regs = firestore.listeners.get(path);
                if (regs != null) {
                    regs.remove(this);
                }
            }
        }
    }
}
