package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

import java.util.Date;

/**
 * Stand-in for Firestore's DocumentSnapshot (see FirebaseFirestore): the fields are kept as JSON,
 * dates as milliseconds, and toObject builds a fresh object from them.
 */
public class DocumentSnapshot {
    /**
     * Firestore maps fields by its own bean rules and keeps dates as Timestamps; here Gson maps
     * them and dates become epoch milliseconds.
     */
    static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (d, t, c) -> new JsonPrimitive(d.getTime()))
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (j, t, c) -> new Date(j.getAsLong()))
            .create();

    final FirebaseFirestore firestore;
    final DocumentReference reference;
    final JsonObject data;

    DocumentSnapshot(FirebaseFirestore firestore, DocumentReference reference, JsonObject data) {
        this.firestore = firestore;
        this.reference = reference;
        this.data = data;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public boolean exists() {
        return data != null;
    }

    public <T> T toObject(Class<T> type) {
        return data == null ? null : GSON.fromJson(data, type);
    }

    public Date getDate(String field) {
        return data == null || !data.has(field) || data.get(field).isJsonNull() ? null : new Date(data.get(field).getAsLong());
    }
}
