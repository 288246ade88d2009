package volleynet;

/** Declares library internals for code that nothing in the app reaches. */
public class NetRequest {
    public Object lock;
    public boolean responseDelivered;
    public <R> R addMarker(Object... args) { return null; }
}
