package firestoreapi;

/** Declares library internals for code that nothing in the app reaches. */
public class ChatFailureListener {
    public static Object context;
}
