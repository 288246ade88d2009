package client;

/** Declares library internals for code that nothing in the app reaches. */
public class FirestoreClient {
    public Object syncEngine;
}
