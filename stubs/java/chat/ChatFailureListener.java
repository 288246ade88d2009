package chat;

/** Declares library internals for code that nothing in the app reaches. */
public class ChatFailureListener {
    public Object inputView;
}
