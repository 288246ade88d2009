package dispatch;

/** Declares library internals for code that nothing in the app reaches. */
public class ResponseDeliveryRunnable {
    public ResponseDeliveryRunnable(Object... args) { }
}
