package scanning;

/** Declares library internals for code that nothing in the app reaches. */
public class ResponseCallback {
    public Object delegate;
    public Object host;
}
