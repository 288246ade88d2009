package transport;

/** Declares library internals for code that nothing in the app reaches. */
public class ListenerTask {
    public transport.ListenerTask listener;
    public void onReady() { }
}
