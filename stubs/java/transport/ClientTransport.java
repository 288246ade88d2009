package transport;

/** Declares library internals for code that nothing in the app reaches. */
public class ClientTransport {
    public <R> R shutdown(Object... args) { return null; }
}
